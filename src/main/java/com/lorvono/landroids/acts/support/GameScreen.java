package com.lorvono.landroids.acts.support;

import android.opengl.GLES20;
import android.util.DisplayMetrics;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

/** The skeletal animation shown on the main screen (Spine runtime on libGDX). */
public final class GameScreen extends ScreenBase {
    public PolygonSpriteBatch spriteBatch;

    public OrthographicCamera camera;
    public SkeletonRenderer shaderProgram;
    public SkeletonRendererDebug modelRenderer;

    public Skeleton gameScene;
    public SkeletonJson sceneLoader;
    public TextureAtlas textureCache;
    public AnimationState particleSystem;

    @Override public void dispose() {
        // 释放纹理
        textureCache.dispose();
    }

    @Override public void resize(int width, int height) {
        Engine graphics = (Engine) AnalyticsHub.Globals.engine;
        camera.setToOrtho(false, graphics.getWidth(), graphics.getHeight());
    }

    @Override public void render() {
        // 更新动画轨道
        particleSystem.update(((Engine) AnalyticsHub.Globals.engine).getDeltaTime());

        // 清屏
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 0);

        // 应用动画
        particleSystem.apply(gameScene);

        // 更新骨骼
        gameScene.updateWorldTransform();

        // 执行绘制
        camera.update();
        spriteBatch.getProjectionMatrix().set(camera.combined);
        modelRenderer.getShapeRenderer().getProjectionMatrix().set(camera.combined);

        spriteBatch.begin();
        shaderProgram.draw(spriteBatch, gameScene);
        spriteBatch.end();
    }

    @Override public void create() {
        DisplayMetrics dm = AppContextHolder.context.getResources().getDisplayMetrics();
        float scale = dm.density / 3;

        camera = new OrthographicCamera();
        spriteBatch = new PolygonSpriteBatch();

        SkeletonRenderer sp = shaderProgram = new SkeletonRenderer();
        sp.setPremultipliedAlpha(true);

        modelRenderer = new SkeletonRendererDebug();
        TextureAtlas textureCache = this.textureCache = new TextureAtlas(new AssetFileHandle(StringDecoder.decode("")));

        SkeletonJson sceneLoader = this.sceneLoader = new SkeletonJson(textureCache);
        sceneLoader.setScale(scale);

        // 读取骨骼数据文件
        SkeletonData skeletonData = sceneLoader.readSkeletonData(new AssetFileHandle(StringDecoder.decode("")));

        gameScene = new Skeleton(skeletonData);
        gameScene.setPosition(dm.widthPixels / 2.0F, dm.heightPixels / 2.0F);

        // 设置两个动画之间的混合时间
        AnimationStateData atlasLoader = new AnimationStateData(skeletonData);
        atlasLoader.setMix(StringDecoder.decode(""), StringDecoder.decode(""), 0.2F);

        AnimationState particleSystem = this.particleSystem = new AnimationState(atlasLoader);
        particleSystem.setTimeScale(1.0F);
        particleSystem.setAnimation(0, StringDecoder.decode(""), false);
    }

}
