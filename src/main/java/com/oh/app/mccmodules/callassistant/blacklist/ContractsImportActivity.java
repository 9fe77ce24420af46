/*
 * Shows the device's contacts that are not yet on the blocked list and lets the user pick some to
 * add. A granted permission result starts a worker thread. That thread queries contacts and their
 * phone numbers, skips numbers that are already blocked, and posts the results back through
 * handler. On the main thread, addContactsAndRefresh then adds them to contacts, the list behind
 * the adapter. Tapping a row toggles its selection. The OK button is active only while at least
 * one row is selected. Pressing it stores the selected rows as blocked items and closes the
 * screen.
 */
package com.oh.app.mccmodules.callassistant.blacklist;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.ContactNameResolver;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.ImportNumberItem;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.Progress2Callback;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.data.BlackListData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContractsImportActivity extends BaseDialogActivity {
	/**
	 * Backs the adapter and changes only on the main thread, through addContactsAndRefresh.
	 */
	public final ArrayList<ImportNumberItem> contacts = new ArrayList<>();
	/**
	 * Created during activity construction, so it posts to the main thread's looper.
	 */
	public final Handler handler = new Handler();
	public AppListAdapter<ImportNumberItem> adapter;
	public Button okButton;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_call_assistant_contracts_import);
		StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
		statusBarHelper.setTranslucent();
		statusBarHelper.apply();
		((View) this.findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
		this.setSupportActionBar( (Toolbar) this.findViewById(R.id.toolbar));
		ActionBar actionBar = this.getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		View listView = this.findViewById(R.id.recycler_view);
		Preconditions.checkParameterNotNull(listView, StringDecoder.decode(""));
		RecyclerView recyclerView = (RecyclerView) listView;
		View buttonView = this.findViewById(R.id.ok_button);
		Preconditions.checkParameterNotNull(buttonView, StringDecoder.decode(""));
		this.okButton = (Button) buttonView;
		recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));

		this.adapter = new AppListAdapter<>(contacts, null);

		// Tapping a row toggles its selection
		adapter.setOnItemClickListener((AppListAdapter.OnItemClickListener) (new AppListAdapter.OnItemClickListener(){
			@Override
			public boolean onItemClick(View view, int position) {
				// Treats the adapter position as an index into contacts, which assumes the adapter
				// shows the rows in list order.
				contacts.get(position).selected = !contacts.get(position).selected;
				// A range of one row with a null payload rebinds only the tapped row.
				adapter.notifyItemRangeChanged(position, 1, (Object) null);
				updateOkButton();
				return true;
			}
		}));
		recyclerView.setAdapter((AppListAdapter) this.adapter);
		Button button = this.okButton;
		if(button == null) {
			Preconditions.throwError(StringDecoder.decode(""));
		}

		button.setOnClickListener((View.OnClickListener) ( view -> {
			returnSelectedContacts(this, view);
		}));
		// Nothing is selected yet, so this leaves the button disabled and gray.
		this.updateOkButton();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
			this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Preconditions.checkNotNull(permissions, StringDecoder.decode(""));
		Preconditions.checkNotNull(grantResults, StringDecoder.decode(""));
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		String[] permissionList = permissions;
		int count = permissions.length;

		// Only the first permission that matches and was granted starts a load. The break means
		// one result starts at most one thread.
		for(int index = 0; index < count; ++index) {
			String permission = permissionList[index];
			if(Preconditions.equal(StringDecoder.decode(""), permission) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
				ArrayList itemsToAdd;
				ArrayList blockedNumbers;
				itemsToAdd = new ArrayList();

				blockedNumbers = new ArrayList();
				// The blocked numbers are copied on the main thread before the worker starts, so
				// the worker compares against a fixed snapshot.
				Iterator iterator = BlockedCallStore.INSTANCE.getBlackList().iterator();

				while(iterator.hasNext()) {
					blockedNumbers.add( ((BlackListData.Item) iterator.next()).phoneNumber);
				}


				ArrayList finalItemsToAdd = itemsToAdd;
				ArrayList finalBlockedNumbers = blockedNumbers;
				( new Thread( (Runnable)( () -> {
					loadContactsInBackground(this, finalBlockedNumbers,finalItemsToAdd);
				}))).start();
				break;
			}
		}

	}

	/**
	 * Scans the adapter's current rows for any selection and switches the button between its
	 * enabled green style and its disabled gray style.
	 */
	public final void updateOkButton() {
		boolean hasAny = false;
		AppListAdapter<ImportNumberItem> currentAdapter = this.adapter;
		if(this.adapter == null) {
			Preconditions.throwError(StringDecoder.decode(""));
		}

		Iterator<ImportNumberItem> iterator = currentAdapter.getCurrentItems().iterator();

		while(iterator.hasNext()) {

			if (iterator.next().selected) {
				hasAny = true;
				// A single selected row is enough, so the scan stops at the first one.
				break;
			}
		}

		Button button;
		if(hasAny) {
			button = this.okButton;
			if(this.okButton == null) {
				Preconditions.throwError(StringDecoder.decode(""));
			}

			button.setEnabled(true);
			button = this.okButton;
			if(this.okButton == null) {
				Preconditions.throwError(StringDecoder.decode(""));
			}

			button.setBackgroundResource(R.drawable.primary_button_green);
			button = this.okButton;
			if(this.okButton == null) {
				Preconditions.throwError(StringDecoder.decode(""));
			}

			button.setTextColor(ContextColors.getColor(this,R.color.white_color));
		} else {
			button = this.okButton;
			if(this.okButton == null) {
				Preconditions.throwError(StringDecoder.decode(""));
			}

			button.setEnabled(false);
			button = this.okButton;
			if(this.okButton == null) {
				Preconditions.throwError(StringDecoder.decode(""));
			}

			button.setBackgroundResource(R.drawable.primary_button_gray);
			button = this.okButton;
			if(this.okButton == null) {
				Preconditions.throwError(StringDecoder.decode(""));
			}

			button.setTextColor(ContextColors.getColor(this,R.color.black_36_transparent));
		}

	}

	public static final void returnSelectedContacts(ContractsImportActivity activity, View it) {
		Preconditions.checkNotNull(activity, StringDecoder.decode(""));
		ArrayList<BlackListData.Item> selectedItems = new ArrayList<>();
		Iterator<ImportNumberItem> iterator = activity.adapter.getCurrentItems().iterator();

		ImportNumberItem item = null;
		while(iterator.hasNext()) {
			item = iterator.next();
			if(item.selected) {
				// Each blocked-list item is built from the selected row's subtitle and title.
				BlackListData.Item blackListItem = new BlackListData.Item(item.subtitle, item.title);
				selectedItems.add(blackListItem);
			}
		}

		// An empty selection stores nothing and leaves the screen open.
		if(!selectedItems.isEmpty()) {
			BlockedCallStore.INSTANCE.addBlackListItems(selectedItems);
			activity.finish();
		}

	}


	public static final void loadContactsInBackground(ContractsImportActivity activity, ArrayList blockedNumbers, ArrayList itemsToAdd) {

		ContactNameResolver contactNameResolver = ContactNameResolver.INSTANCE;

		// Collects every number that is not blocked yet; returns false to stop once the activity finishes
		final class ContactMatcher extends LambdaBase implements Progress2Callback<String, String, Boolean> {
			@Override
			public Boolean invoke(String o, String o1) {
				String name = o;
				String number = o1;

				Preconditions.checkNotNull(name, StringDecoder.decode(""));
				Preconditions.checkNotNull(number, StringDecoder.decode(""));

				// Spaces are removed before the blocked-list check, so a number saved with spacing
				// is compared in its compact form.
				number = StringUtils.replace(number, " ", "", false, 4);
				ImportNumberItem contact = new ImportNumberItem(name, number);
				if (!blockedNumbers.contains(number)) {
					itemsToAdd.add(contact);
				}
				// Returns false once the activity is finishing, which ends both cursor loops
				// early.
				return !activity.isFinishing();
			}

			ContactMatcher() {
				super(2);
			}
		}
		Progress2Callback contactMatcher = new ContactMatcher();

		Preconditions.checkNotNull(contactMatcher, StringDecoder.decode(""));
		// The projection order matters: column 0 is read as the contact id and column 1 as the
		// display name.
		Cursor contactsCursor = AppContext.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, (String)null, (String[])null, (String)null);
		if(contactsCursor != null) {
			boolean keepGoing = true;
			// The outer loop ends either when the contacts run out or when the matcher has cleared
			// keepGoing.
			while(keepGoing) {
				if(!contactsCursor.moveToNext()) {
					break;
				}

				long contactId = contactsCursor.getLong(0);
				String name = contactsCursor.getString(1);
				if(name == null) {
					name = "";
				}

				StringDecoder.decode("");
				StringDecoder.decode("");
				// Each contact gets its own phone query, whose selection string ends with that
				// contact's id.
				Cursor phoneCursor = AppContext.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{StringDecoder.decode("")}, Preconditions.concat(StringDecoder.decode(""), Long.valueOf(contactId)), (String[])null, (String)null);
				if(phoneCursor != null) {
					// Checking keepGoing here stops reading numbers as soon as the matcher returns
					// false.
					while(keepGoing && phoneCursor.moveToNext()) {
						String phoneNumber = phoneCursor.getString(0);
						if(phoneNumber == null) {
							phoneNumber = "";
						}
						Preconditions.concat(StringDecoder.decode(""), phoneNumber);
						keepGoing = (Boolean) contactMatcher.invoke(name, phoneNumber);
					}

					// Each phone cursor is closed before the next contact is read.
					phoneCursor.close();
				}
			}
			contactsCursor.close();
		}

		// A finishing activity gets no posted update, so no work is queued for a screen that is
		// closing.
		if(activity.isFinishing()) {
			return;
		}
		// The results are handed to the main thread because the adapter and contacts must not be
		// changed from this worker.
		activity.handler.post(() -> addContactsAndRefresh(activity, itemsToAdd));
	}

	public static final void addContactsAndRefresh(ContractsImportActivity activity ,ArrayList items){
		Preconditions.checkNotNull(activity, StringDecoder.decode(""));
		Preconditions.checkNotNull(items, StringDecoder.decode(""));
		if(!activity.isFinishing()) {
			// New rows are appended to the existing ones, so a second permission result adds a
			// second batch.
			activity.contacts.addAll(items);
			activity.adapter.updateDataSet(activity.contacts, false);
		}
	}

}
