/*
 * Shows a two-button AlertDialog and colours its buttons: theme colour for confirm, black for
 * cancel. The confirm path only runs the ok runnable. The cancel path dismisses the dialog itself
 * and then runs onCancel when one is given.
 */
package com.pellerex.ai.util

import com.pellerex.ai.R
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat

class DialogUtils {

    companion object {
        fun showConfirmDialog(context: Context, title: String, message: String, okBtnText: String, cancelBtnText: String, ok: Runnable, onCancel: Runnable?) {
            val builder = AlertDialog.Builder(context).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(okBtnText) { di, i -> onOkClicked(ok, di, i) }
                setNegativeButton(cancelBtnText) { di, i -> onCancelClicked(onCancel, di, i) }
            }

            val dialog: AlertDialog = builder.create()
            dialog.show()

            // Read after show(), because AlertDialog creates its buttons only once the dialog is
            // shown.
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.colorThemeAi))
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        private fun onOkClicked(ok: Runnable, dialog: DialogInterface, which: Int) {
            // 处理确认按钮点击
            ok.run()
        }

        private fun onCancelClicked(onCancel: Runnable?, dialog: DialogInterface, which: Int) {
            // 处理取消按钮点击
            dialog.dismiss() // 关闭对话框

            if (onCancel != null) {
                onCancel.run()
            }
        }
    }

}
