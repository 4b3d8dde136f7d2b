/*
 * Plays the Jzvd view's current URL with ExoPlayer and passes player events back to that view. The
 * first available texture is stored in the shared SAVED_SURFACE and triggers prepare, which builds
 * a new player that draws to it. Textures that arrive later are replaced by the saved one, so
 * playback keeps its surface. Listener callbacks map the first READY to onPrepared, ENDED to
 * onAutoCompletion, and errors and size changes to the matching Jzvd calls. release clears
 * SAVED_SURFACE, so the next texture starts a fresh prepare.
 */
package com.jalvivan.accountant.ui.view.CustomMedia;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Jzvd media engine on ExoPlayer. The player is built on the main thread once the texture is
 * available, and reports its state back to the Jzvd view.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    /**
     * Null before the first prepare and after release; start, pause, seekTo, setVolume, setSpeed
     * and setSurface need it to be non-null.
     */
    private ExoPlayer player;
    /**
     * STATE_READY comes back after buffering or a seek, so this flag limits onPrepared to once per
     * prepare.
     */
    private boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // The old player is released before a new one is built, so two players never hold the
        // surface.
        if (player != null) {
            player.release();
        }
        prepared = false;
        player = new ExoPlayer.Builder(jzvd.getContext()).build();
        player.addListener(this);
        player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // SAVED_SURFACE must already be set; onSurfaceTextureAvailable stores it before calling
        // prepare.
        player.setVideoSurface(new Surface(SAVED_SURFACE));
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        player.seekTo(time);
    }

    @Override
    public void release() {
        if (player != null) {
            // Clearing the shared texture makes the next onSurfaceTextureAvailable call prepare
            // again instead of reusing a stale texture.
            SAVED_SURFACE = null;
            player.release();
            player = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer takes a single volume, so the two channels are averaged; for example, 1.0 and
        // 0.0 give 0.5.
        player.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public void setSpeed(float speed) {
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // For example, READY, then BUFFERING, then READY calls onPrepared only for the first
        // READY.
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            jzvd.onPrepared();
        } else if (state == Player.STATE_ENDED) {
            jzvd.onAutoCompletion();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The ExoPlayer error code goes in the first argument, and the second is always 0.
        jzvd.onError(error.errorCode, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first texture starts playback; any later one is swapped for the saved texture,
        // so the player keeps drawing where it began.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive instead of letting the TextureView
        // release it, so the saved texture can be attached again.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
