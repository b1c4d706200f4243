/*
 * Builds and shows the app's AlertDialogs, and opens a banner popup activity. The short showDialog
 * and showOptionDialog overloads pass fixed button labels and null listeners into one full
 * version, which turns each null into a default. getProgressDialog and getDialogList return a
 * dialog or builder that is not yet shown, so the caller decides when to show and close it. Each
 * banner method puts an ordered list of drawable ids under "bannerList" and starts
 * PopupBannerActivityDialog. No state is shared, and every call creates a new dialog.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.activity.PopupBannerActivityDialog
import com.melnevex.tunwalai.android.databinding.DialogConfirmDeleteNovelStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import utils.Utils

class DialogUtil {
    companion object {
        /**
         * Title and message are set only when they are non-null and non-empty, so a blank title
         * leaves no title area. A null listener gives a positive button that only dismisses. The
         * shown dialog is not returned, so the caller cannot close it later.
         */
        fun showDialog(context: Context, title: String?, message: String?, listener: DialogInterface.OnClickListener? = null){
            val dialog = AlertDialog.Builder(context)
            if (!title.isNullOrEmpty()){ dialog.setTitle(title) }
            if (!message.isNullOrEmpty()) { dialog.setMessage(message) }
            dialog.setPositiveButton("ตกลง",listener ?: DialogInterface.OnClickListener {
                    dialog, _ ->  dialog.dismiss()
            })
            dialog.create().show()
        }

        /**
         * A three-argument call resolves here and not to the default-argument version, because
         * Kotlin prefers the overload that needs no defaults. Both give the same dismiss-only
         * button.
         */
        fun showDialog(context: Context, title: String?, message: String?) {
            showDialog(context, title, message, null)
        }

        /**
         * Each shorter overload fills the missing arguments with the fixed positive and negative
         * labels and null listeners, then calls the full version.
         */
        fun showOptionDialog(context: Context, title: String?, message: String?) : AlertDialog{
            return showOptionDialog(context, title, message,"ตกลง",null,"ยกเลิก",null)
        }

        fun showOptionDialog(context: Context, title: String?, message: String?, positive: String?) : AlertDialog{
            return showOptionDialog(context, title, message,positive,null,"ยกเลิก",null)
        }

        fun showOptionDialog(
            context: Context, title: String?, message: String?, positive: String?,
            listener: DialogInterface.OnClickListener?) : AlertDialog{
            return showOptionDialog(context, title, message,positive,listener,"ยกเลิก",null)
        }

        fun showOptionDialog(context: Context, title: String?, message: String?, positive: String?,
                             listener: DialogInterface.OnClickListener?, negative: String?) : AlertDialog{
            return showOptionDialog(context, title, message,positive,listener,negative,null)
        }

        /**
         * A null label falls back to the fixed text, and a null listener falls back to a plain
         * dismiss. For example, (ctx, "T", "", "Yes") shows title "T", no message, and buttons
         * "Yes" and the fixed negative label, both dismiss-only. The dialog is shown before it is
         * returned, so the caller can keep it and dismiss it.
         */
        fun showOptionDialog(context: Context, title: String?, message: String?, positive: String? = "ตกลง",
                             listener: DialogInterface.OnClickListener? = null, negative: String? = "ยกเลิก",
                             negativeListener: DialogInterface.OnClickListener? = null) : AlertDialog{
            val dialog = AlertDialog.Builder(context)
            if (!title.isNullOrEmpty()){ dialog.setTitle(title) }
            if (!message.isNullOrEmpty()) { dialog.setMessage(message) }
            dialog.setPositiveButton(positive ?: "ตกลง",listener ?: DialogInterface.OnClickListener {
                    dialog, _ ->  dialog.dismiss()
            })
            dialog.setNegativeButton(negative ?: "ยกเลิก", negativeListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            val alertDialog = dialog.create()
            alertDialog.show()

            return alertDialog
        }

        /**
         * Uses "Loading..." as the default progress text.
         */
        fun getProgressDialog(context: Context): AlertDialog? {
            return getProgressDialog(context, "Loading...")
        }

        @SuppressLint("InflateParams")
        fun getProgressDialog(context: Context, text: String): AlertDialog? {
            val rootView : View = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null, false)

            val progressDialog = AlertDialog.Builder(context, R.style.progress_dialog_style).apply {
                setView(rootView)
                setCancelable(false)
            }.create()

            // The view with this id must be a TextView, or the cast throws.
            rootView.findViewById<View>(R.id.text_view_loading_text).apply {
                val loadingTextView = this as TextView
                loadingTextView.text = text
            }

            return progressDialog
        }

        /**
         * The message comes from error.errorMessage. The callback runs after dismissal and only
         * when the button is pressed. It does not run if the dialog is cancelled with back or an
         * outside tap.
         */
        fun showErrorMessage(context: Context, error: ErrorInfo, function: (() -> Unit)? = null){
            AlertDialog.Builder(context, com.melnevex.shared.models.R.style.DefaultAlertDialogTheme)
                .setMessage(error.errorMessage).setPositiveButton("ตกลง") { dialog, _ ->
                    dialog.dismiss() ; function?.invoke()
                }.create().show()
        }

        /**
         * Same flow as the ErrorInfo version, with the message given directly. A null message
         * shows no message text.
         */
        fun showErrorMessage(context: Context, message: String? = "Error", function: (() -> Unit)? = null){
            AlertDialog.Builder(context, com.melnevex.shared.models.R.style.DefaultAlertDialogTheme)
                .setMessage(message).setPositiveButton("ตกลง") { dialog, _ ->
                    dialog.dismiss() ; function?.invoke()
                }.create().show()
        }

        /**
         * Same flow, but uses the default dialog theme, not the error theme.
         */
        fun showMessage(context: Context, message: String, function: (() -> Unit)? = null){
            AlertDialog.Builder(context).setMessage(message).setPositiveButton("ตกลง") { dialog, _ ->
                    dialog.dismiss() ; function?.invoke()
            }.create().show()
        }

        /**
         * The list order is the order the banners are passed. The extra key must match what the
         * popup activity reads. From a non-Activity context, Android requires
         * FLAG_ACTIVITY_NEW_TASK for startActivity.
         */
        fun showEbookIncomeBannerDialog(context: Context){
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            intent.putIntegerArrayListExtra("bannerList", arrayListOf(
                R.drawable.banner_ebook_income_1,
                R.drawable.banner_ebook_income_2,
                R.drawable.banner_ebook_income_3,
                R.drawable.banner_ebook_income_4,
                R.drawable.banner_ebook_income_5
            ))
            context.startActivity(intent)
        }

        fun showEbookForReaderBannerDialog(context: Context){
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            intent.putIntegerArrayListExtra("bannerList", arrayListOf(
                R.drawable.banner_for_reader_1,
                R.drawable.banner_for_reader_2,
                R.drawable.banner_for_reader_3
            ))
            context.startActivity(intent)
        }

        fun showCreateEbookInstructionBannerDialog(context: Context){
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            intent.putIntegerArrayListExtra("bannerList", arrayListOf(
                R.drawable.banner_create_ebook_1,
                R.drawable.banner_create_ebook_2,
                R.drawable.banner_create_ebook_3
            ))
            context.startActivity(intent)
        }

        fun showRegisterSupportWriterProsBannerDialog(context: Context){
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            intent.putIntegerArrayListExtra("bannerList",
                arrayListOf(
                    R.drawable.banner_support_writer_pros_1,
                    R.drawable.banner_support_writer_pros_2,
                    R.drawable.banner_support_writer_pros_3,
                    R.drawable.banner_support_writer_pros_4,
                    R.drawable.banner_support_writer_pros_5
                )
            )
            context.startActivity(intent)
        }

        /**
         * Passes a single banner, but still as a list under the same key.
         */
        fun showEditCoinChapterBannerDialog(context: Context){
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            intent.putIntegerArrayListExtra("bannerList",
                arrayListOf(
                    R.drawable.banner_edit_coin_chapter_1
                )
            )
            context.startActivity(intent)
        }

        fun showCalculateNovelRevenueBannerDialog(context: Context){
            val intent = Intent(context, PopupBannerActivityDialog::class.java)
            intent.putIntegerArrayListExtra("bannerList",
                arrayListOf(
                    R.drawable.banner_calculate_novel_revenue_2,
                    R.drawable.banner_calculate_novel_revenue_3
                )
            )
            context.startActivity(intent)
        }

        /**
         * Returns a builder that is not yet shown. itemCallback gets the index of the tapped item
         * in items. A null negativeCallback leaves the button with no listener, so pressing it
         * only closes the dialog. A null negativeText falls back to the fixed cancel label.
         */
        fun getDialogList(context: Context, title: String, items: Array<String>, itemCallback: (DialogInterface, which: Int) -> Unit,
                          negativeText: String?, negativeCallback: ((DialogInterface, which: Int) -> Unit)?): AlertDialog.Builder{
            val dialogTitle = TextView(context).apply {
                text = title
                // toInt() truncates the pixel values. Padding is 16dp on the sides, 12dp on top
                // and none below.
                val paddingVertical : Int = Utils.dpToPx(12f).toInt()
                val paddingHorizontal : Int = Utils.dpToPx(16f).toInt()
                setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0)
                setTextColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextBlackDayNight))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                // Applies bold on top of the bundled font. If the font does not resolve,
                // Typeface.create uses the default family in bold.
                typeface = Typeface.create(ResourcesCompat.getFont(context, com.melnevex.shared.models.R.font.dbx_hell), Typeface.BOLD)
            }

            return AlertDialog.Builder(context, R.style.AlertDialogListTheme)
                .setCustomTitle(dialogTitle)
                .setItems(items) { dialog, which -> itemCallback(dialog, which) }
                .setNegativeButton(negativeText ?: "ยกเลิก", negativeCallback?.let { callback ->
                    DialogInterface.OnClickListener { dialog, which -> callback(dialog, which) }
                })
        }

        /**
         * Builds a confirmation dialog from a custom layout. Both buttons are wired here, so the
         * builder sets no buttons of its own.
         */
        fun showConfirmDeleteNovelStoryDialog(context: Context, onDeleteClick: () -> Unit){
            val binding = DialogConfirmDeleteNovelStoryBinding.inflate(context.inflater, null, false)
            val builder = AlertDialog.Builder(context, com.melnevex.shared.models.R.style.CustomViewAlertDialogTheme)
            builder.setView(binding.root)
            val dialog = builder.create()
            dialog.show()
            // The window exists once show() has run. Making its background transparent removes the
            // default frame around the custom layout.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The description text shrinks or grows in 1dip steps between 12 and 24dip to fit its
            // bounds.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewDescription, 12, 24, 1, TypedValue.COMPLEX_UNIT_DIP)

            binding.buttonLater.setOnClickListener { dialog.dismiss() }
            // The dialog is dismissed before onDeleteClick runs, so the callback never sees an
            // open dialog.
            binding.buttonDelete.setOnClickListener { dialog.dismiss(); onDeleteClick() }
        }

        /**
         * Uses showDialog with no title, so only the message and a dismiss-only button are shown.
         */
        fun showAllowNotificationSettingDialog(context: Context){
            val message = "กรุณาอนุญาติการแจ้งเตือนของแอปพลิเคชัน ธัญวลัย บนเครื่องของคุณก่อนใช้งานค่ะ"
            showDialog(context, null, message)
        }
    }
}
