/*
 * Moderation and forum tools for the UI. Most functions first show a Material dialog for a choice,
 * a confirmation or a word count, then launch a coroutine in the caller's lifecycle scope that
 * calls ForumApiRepository or UserApiRepository. Results come back on Dispatchers.Main as a dialog
 * or toast. Thrown exceptions and unsuccessful responses both go to ErrorHandler.showError.
 * muteUser and banUser use showAlertConfirmation, so their network call starts only when its
 * positive button is tapped. The object keeps no state between calls.
 */
package com.dorromex.dorromex.activity.forum

import android.content.Context
import android.content.DialogInterface
import android.widget.NumberPicker
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.utils.ErrorHandler
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

/**
 * Holds no fields, so every call gets its context and scope from the caller; work launched in a
 * LifecycleCoroutineScope is cancelled when that lifecycle ends.
 */
object ForumService {
    /**
     * commentId is passed unchanged to createReport, including when it is null.
     */
    fun showReportDialog(lifecycleScope: LifecycleCoroutineScope,
                         context: Context,
                         threadId: Int,
                         commentId: Int?) {
        // The reason sent to the server is the position in this array, not its text, so reordering
        // or inserting entries changes what each index means; the valid range is 0 to 5.
        val reasons = arrayOf(
            context.getString(R.string.unwanted_commercial_content_or_spam),
            context.getString(R.string.pornography_or_sexually_explicit_material),
            context.getString(R.string.child_abuse),
            context.getString(R.string.hate_speech_or_graphic_violence),
            context.getString(R.string.harassment_or_bullying),
            context.getString(R.string.other),
        )
        // Starts at -1 while the list opens with nothing checked, so confirming without tapping a
        // reason sends no report.
        var selectedItem = -1
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.report_comment))
        // Passing -1 as the checked item opens the list with no radio button selected.
        builder.setSingleChoiceItems(
            reasons, -1
        ) { dialog_: DialogInterface?, which: Int ->
            selectedItem = which
        }
        // The report button is also the dialog's positive button; the guard below makes a tap
        // without a chosen reason do nothing.
        builder.setPositiveButton(
            R.string.report_comment
        ) { dialog_: DialogInterface, which: Int ->
            if (selectedItem < 0) return@setPositiveButton
            lifecycleScope.launch {
                try {
                    // For example, choosing the fifth entry (harassment or bullying) sends 4 as
                    // the reason.
                    val message = ForumApiRepository.createReport(
                        threadId,
                        commentId,
                        selectedItem
                    )
                    withContext(Dispatchers.Main) {
                        // An unsuccessful response with a null error body shows neither a toast
                        // nor an error.
                        if (message.isSuccessful) {
                            Toasty.success(context, "", Toast.LENGTH_SHORT).show()
                        } else if (message.errorBody() != null) ErrorHandler.showError(context, message)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(context, e)
                    }
                } finally {
                    // Runs on success, on a failed response and on an exception alike, so the
                    // dialog is closed on every path.
                    withContext(Dispatchers.Main) {
                        dialog_.dismiss()
                    }
                }
            }
        }
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.create()
        builder.show()
    }

    /**
     * A non-null commentId selects the comment's metadata; otherwise the whole thread's metadata
     * is fetched.
     */
    fun getThreadMetadata(
        lifecycleScope: LifecycleCoroutineScope,
        context: Context,
        threadId: Int,
        commentId: Int?
    ) {
        lifecycleScope.launch {
            try {
            val responses = if (commentId != null)
                ForumApiRepository.getCommentMetadata(threadId, commentId)
            else
                ForumApiRepository.getThreadMetadata(threadId)

            // A missing body makes the !! throw, which the catch below reports like any network
            // error.
            val json = responses.body()!!.string()

            // The response must hold a top-level "client" object; if it is missing, a
            // JSONException is thrown and also reported by ErrorHandler.
            val messageJson = JSONObject(json).getJSONObject("client")
            var message = ""
            // Each key becomes one "key: value" line, so {"client":{"a":"1","b":"2"}} gives the
            // message "a: 1\nb: 2\n".
            for (key in messageJson.keys()) {
                val value = messageJson.getString(key.toString())
                message += "$key: $value\n"
            }

            withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)
                    .setTitle("Metadata")
                    .setMessage(message)
                    .show()
            }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(context, e)
                }
            }
        }
    }

    /**
     * Nothing is sent until the user confirms in the dialog; name is used only in the success
     * message.
     */
    fun muteUser(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        userId: String,
        name: String
    ) {
        showAlertConfirmation(
            context,
            R.string.mute_user_question,
            R.string.mute_user_description,
            R.string.mute
        ) {
            lifecycleScope.launch {
                try {
                    val message = UserApiRepository.setMutedUser(userId)

                    withContext(Dispatchers.Main) {
                        message.let { w: Response<*> ->
                            if (w.isSuccessful)
                            {
                                val builder = MaterialAlertDialogBuilder(
                                    context,
                                    R.style.Dorromex_MaterialAlertDialog
                                )
                                    .setTitle(context.getString(R.string.user_muted))
                                val string = context.getString(R.string.user_muted_message)
                                // The user_muted_message resource must hold a format placeholder
                                // for the name, or the name will not appear.
                                val formattedString = String.format(string, name)
                                builder.setMessage(formattedString).create().show()
                            }
                            else ErrorHandler.showError(context, message)
                        }
                    }
                } catch (e: Exception) {
                    // A failed mute is logged and reported through ErrorHandler.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(context, e)
                    }
                }
            }
        }
    }

    /**
     * onStart runs right after the word-count dialog is confirmed. onFinish runs on the main
     * thread once the request returns or fails. onSendText gets the generated text only if the
     * user taps Send in the preview.
     */
    fun getThreadBotText(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        threadId: Int,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onSendText: (String) -> Unit
    ) {
        // The picker limits the word count to 1 to 300 and starts at 150.
        val numberPicker = NumberPicker(context)
        numberPicker.minValue = 1
        numberPicker.maxValue = 300
        numberPicker.value = 150

        MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)
            .setTitle("Quantidade de palavras")
            .setView(numberPicker)
            .setPositiveButton("Continuar") { d, _ ->
                d.dismiss()
                onStart()

                lifecycleScope.launch {
                    try {
                        // The picker's value is read when the coroutine runs, which is after the
                        // dialog has closed, so it is the count the user confirmed.
                        val text = ForumApiRepository.getThreadBotText(threadId, numberPicker.value)

                        withContext(Dispatchers.Main) {
                            // Called before the success check, so the caller's loading state ends
                            // before the preview dialog appears.
                            onFinish()

                            if (text.isSuccessful) {
                                // A successful response with a null body ends silently, with no
                                // preview and no error.
                                text.body()?.let {
                                    // The text is shown for review first; only Send forwards it
                                    // through onSendText, and Cancel drops it.
                                    MaterialAlertDialogBuilder(
                                        context,
                                        R.style.Dorromex_MaterialAlertDialog
                                    )
                                        .setMessage(it.text)
                                        .setPositiveButton(context.getString(R.string.send)) { _, _ ->
                                            onSendText(it.text)
                                        }
                                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                        .show()
                                }
                            } else {
                                ErrorHandler.showError(context, text)
                                onFinish()
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(context, e)
                            onFinish()
                        }
                    }
                }
            }.show()
    }

    /**
     * Only the thread and comment ids are sent; the server decides which user is banned.
     */
    fun banUser(context: Context, lifecycleScope: LifecycleCoroutineScope, threadId: Int, commentId: Int?) {
        showAlertConfirmation(
            context,
            R.string.ban_user_question,
            null,
            R.string.ban
        ) {
            lifecycleScope.launch {
                try {
                    // A null commentId is passed through to the repository unchanged.
                    val message = ForumApiRepository.banUser(threadId, commentId)

                    withContext(Dispatchers.Main) {
                        if (message.isSuccessful) {
                            MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)
                                .setTitle(context.getString(R.string.user_banned))
                                .setMessage(null)
                                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                                .create().show()
                        } else {
                            ErrorHandler.showError(context, message)
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(context, e)
                    }
                }
            }
        }
    }

    /**
     * A null title or message leaves that part of the dialog empty; banUser uses this to show a
     * title with no description.
     */
    fun showAlertConfirmation(
        context: Context,
        @StringRes title: Int?,
        @StringRes message: Int?,
        @StringRes confirmationButton: Int,
        completion: () -> Unit
    ) {
        val builder =
            MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)
        builder.setTitle(title?.let { context.getString(it) })
        builder.setMessage(message?.let { context.getString(it) })
        // completion runs on the main thread inside the click handler, so callers launch a
        // coroutine there for network work rather than blocking.
        builder.setPositiveButton(
            confirmationButton
        ) { dialog: DialogInterface?, which: Int ->
            completion()
        }
        builder.setNegativeButton(
            R.string.cancel
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.create()
        builder.show()
    }
}
