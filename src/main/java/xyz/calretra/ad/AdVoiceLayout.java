/*
 * Provides a mute toggle for an express ad's video. On bindRoot it finds the VideoView, either
 * from the express root's getVideoView or by searching the root's view tree. toggleVoice then
 * flips that video's mute state and swaps the voice on/off icon to match.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdVoiceLayout extends BaseExpressLayout {

    private VideoView videoView;

    public AdVoiceLayout(Context context) {
        super(context);
    }

    /**
     * Depth-first search; each match overwrites the field, so the last VideoView in child order
     * wins.
     */
    private void findVideoView(ViewGroup viewGroup) {
        if(viewGroup == null || viewGroup.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < viewGroup.getChildCount(); i ++) {
            View view = viewGroup.getChildAt(i);
            if(view instanceof VideoView) {
                videoView = (VideoView) view;
            } else if(view instanceof ViewGroup){
                findVideoView((ViewGroup) view);
            }
        }
    }

    private void locateVideoView() {
        AdContainerView root = getExpressRoot();
        if(root == null) {
            return;
        }

        View virtualView = root.getVideoView();
        if(virtualView instanceof VideoView) {
            videoView = (VideoView) virtualView;
        } else {
            if(root.getChildCount() > 0) {
                findVideoView(root);
            }
        }
    }

    public void toggleVoice() {
        // Does nothing if no video was found during bindRoot.
        if(videoView == null) {
            return;
        }
        videoView.toggleMute(isMuted -> {
            if(isMuted) {
                setImageResource(R.drawable.asnp_voice_off);
            } else {
                setImageResource(R.drawable.asnp_voice_on);
            }
        });
    }

    @Override
    public void bindRoot(ScopeView.RenderCallback renderCallback) {
        // Locates the video before the parent binds.
        locateVideoView();
        super.bindRoot(renderCallback);
    }
}
