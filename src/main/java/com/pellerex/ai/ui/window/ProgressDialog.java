/*
 * Shows a modal dialog holding a circular progress ring, a message and a completion GIF.
 * updateProgress shows the dialog on demand and updates the ring, but only while the host activity
 * is alive. At exactly 100 it switches to a GIF that plays once and dismisses the dialog when it
 * ends. The views are created in the constructor, and setMessage and updateProgress rely on them
 * existing.
 */
package com.pellerex.ai.ui.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pellerex.ai.R;
import com.pellerex.ai.ui.widget.CircularProgressView;

public class ProgressDialog {
    private Dialog dialog;
    private Context context;
    private CircularProgressView progressView;
    private ImageView gifView;
    private TextView messageView;

    public ProgressDialog(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Follows the ContextWrapper chain through base contexts until it finds an Activity. It
     * returns null for a context that wraps none, which makes updateProgress do nothing.
     */
    private Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.lodingDialogTheme);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gif_progress, null);
        progressView = contentView.findViewById(R.id.progress_view);
        gifView = contentView.findViewById(R.id.gif_view);
        messageView = contentView.findViewById(R.id.message);

        dialog.addContentView(contentView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(contentView);
        // Touches outside the dialog do not cancel it; it closes only through dismiss or the end
        // of the completion GIF.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showCompletionGif() {
        messageView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);

        Glide.with(context)
                .asGif()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            // A loop count of one lets the animation end, which fires the callback
                            // that dismisses the dialog.
                            resource.setLoopCount(1);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    dialog.dismiss();
                                }
                            });
                        }
                        // Returning false lets Glide still place the drawable into gifView. If the
                        // load fails, no animation callback is registered, so the dialog stays
                        // until dismiss is called.
                        return false;
                    }
                })
                .load(R.drawable.progress_complete)
                .into(gifView);
    }

    public void dismiss() {
        // Checking isShowing means a call on a dialog that is already hidden does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void updateProgress(int progress) {
        Activity activity = findActivity(context);
        // Returning early here avoids the window errors Android raises when a dialog is shown for
        // a destroyed or finishing activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (dialog == null) {
            initViews();
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        progressView.setProgress(progress);

        // Only exactly 100 switches to the GIF. For 40, the ring shows 40 and the message and ring
        // are visible while the GIF is hidden. For 100, the ring is set and then hidden in favour
        // of the GIF. Each call with 100 starts a new GIF load.
        if (progress == 100) {
            showCompletionGif();
        } else {
            messageView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
        }
    }
}
