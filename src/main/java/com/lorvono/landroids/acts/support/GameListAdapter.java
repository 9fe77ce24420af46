package com.lorvono.landroids.acts.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The games of game boost, one icon each, for the scrolling game list. */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    public final List<String> games;

    public GameListAdapter(List<String> games) {
        this.games = games;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.game_icon_image_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_boost_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iconView.setImageDrawable(InstalledPackages.INSTANCE.getAppIcon(games.get(position)));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
