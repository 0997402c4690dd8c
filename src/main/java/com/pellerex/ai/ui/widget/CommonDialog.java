/*
 * Builds message dialogs from a layout. DialogBuilder collects texts, colour and background
 * resources, an icon, cancel flags and a click listener. build() inflates the layout, fills
 * whichever of the known views it contains and wires their clicks. Each view is looked up by id
 * and skipped when absent, so a custom layout may leave any of them out. build() needs either a
 * context or an activity in front to inflate from.
 */
package com.pellerex.ai.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellerex.ai.R;
import com.pellerex.ai.util.ActivityStackManager;

/**
 * The app's message dialog: a layout (dialog_common unless another is given) whose views with the
 * ids dialog_title, dialog_icon, dialog_message, dialog_confirm, dialog_cancel and dialog_close it
 * fills. Each of the buttons and the close view closes the dialog and then tells the listener.
 */
public class CommonDialog extends Dialog {

    /**
     * Private, so dialogs come only from DialogBuilder; the title feature is dropped here because
     * requestWindowFeature must run before build() sets the content view.
     */
    private CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class DialogBuilder {
        private Context context;
        /**
         * A layout set with setLayoutRes replaces this default and is filled through the same view
         * ids.
         */
        private int layoutRes = R.layout.dialog_common;
        private CharSequence title;
        private CharSequence message;
        private CharSequence confirmText;
        private CharSequence cancelText;
        /**
         * Zero in icon or in any colour or background field means unset: build() leaves the
         * layout's own value, and for icon it also hides the icon view.
         */
        private int icon;
        private int textColor;
        private int confirmColor;
        private int confirmBackground;
        private int cancelBackground;
        /**
         * Toggles only the cancel view's visibility; by default that view is shown.
         */
        private boolean negativeVisible = true;
        private boolean cancelable = true;
        /**
         * Takes effect only while cancelable is also true; see build().
         */
        private boolean canceledOnTouchOutside = true;
        private ViewClickListener clickListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public DialogBuilder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogBuilder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** The message's colour resource. */
        public DialogBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** The confirm button's text colour resource. */
        public DialogBuilder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public DialogBuilder setConfirmBackground(int confirmBackground) {
            this.confirmBackground = confirmBackground;
            return this;
        }

        public DialogBuilder setCancelBackground(int cancelBackground) {
            this.cancelBackground = cancelBackground;
            return this;
        }

        public DialogBuilder setClickListener(ViewClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Shows the cancel button beside the confirm button (the default). */
        public DialogBuilder showNegative() {
            negativeVisible = true;
            return this;
        }

        /** Leaves only the confirm button. */
        public DialogBuilder hideNegative() {
            negativeVisible = false;
            return this;
        }

        /**
         * A dialog on the given activity, or, for another context such as the application's, on
         * the activity in front.
         */
        public CommonDialog build() {
            // A dialog window needs an activity, so a non-activity context such as the
            // application's is swapped for the activity in front. If ActivityStackManager knows
            // none, the given context is kept.
            Context host = context;
            if (!(host instanceof Activity) && ActivityStackManager.getInstance().currentActivity() != null) {
                host = ActivityStackManager.getInstance().currentActivity();
            }
            CommonDialog dialog = new CommonDialog(host);
            // Inflating from the host lets the layout use that activity's theme.
            View root = LayoutInflater.from(host).inflate(layoutRes, null);
            dialog.setContentView(root);
            TextView titleView = root.findViewById(R.id.dialog_title);
            if (titleView != null) {
                titleView.setText(title);
                // An empty or null title hides the title view instead of leaving a blank row.
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            }
            ImageView iconView = root.findViewById(R.id.dialog_icon);
            if (iconView != null) {
                // A zero icon leaves the layout's image untouched and hides the view.
                if (icon != 0) iconView.setImageResource(icon);
                iconView.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
            }
            TextView messageView = root.findViewById(R.id.dialog_message);
            if (messageView != null) {
                messageView.setText(message);
                // textColor is a colour resource id resolved through the host, not an ARGB value.
                if (textColor != 0) messageView.setTextColor(ContextCompat.getColor(host, textColor));
            }
            TextView confirmView = root.findViewById(R.id.dialog_confirm);
            if (confirmView != null) {
                // A null text keeps the layout's own label, whereas an empty string would blank
                // it.
                if (confirmText != null) confirmView.setText(confirmText);
                if (confirmColor != 0) confirmView.setTextColor(ContextCompat.getColor(host, confirmColor));
                if (confirmBackground != 0) confirmView.setBackgroundResource(confirmBackground);
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog or leave the screen with this one already gone. The cancel and
                // close views follow the same order.
                confirmView.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (clickListener != null) clickListener.onPositiveClick(v);
                });
            }
            TextView cancelView = root.findViewById(R.id.dialog_cancel);
            if (cancelView != null) {
                if (cancelText != null) cancelView.setText(cancelText);
                if (cancelBackground != 0) cancelView.setBackgroundResource(cancelBackground);
                // GONE frees the cancel view's space; its click handler is still attached but
                // cannot fire while the view is hidden.
                cancelView.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
                cancelView.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (clickListener != null) clickListener.onNegativeClick(v);
                });
            }
            View closeView = root.findViewById(R.id.dialog_close);
            if (closeView != null) {
                closeView.setOnClickListener(v -> {
                    dialog.dismiss();
                    // The close view reports through onViewClick, not onNegativeClick, so a
                    // listener can tell it apart from the cancel button.
                    if (clickListener != null) clickListener.onViewClick(v);
                });
            }
            dialog.setCancelable(cancelable);
            // Dialog.setCanceledOnTouchOutside(true) also makes a dialog cancelable, so true is
            // passed only when cancelable is true; otherwise a dialog built as non-cancelable
            // would become cancelable again.
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            return dialog;
        }

        /** Drops the references to the screen and the listener. */
        public void release() {
            // The click lambdas read clickListener from this builder at click time. After
            // release(), a dialog that was already built still closes on its clicks but no longer
            // tells the listener.
            context = null;
            clickListener = null;
        }
    }
}
