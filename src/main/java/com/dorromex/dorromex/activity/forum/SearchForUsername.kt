/*
 * Looks up users matching a search string and refills the edit text's mention suggestions with
 * them. The network call runs in the caller's coroutine context. The adapter changes switch to the
 * main dispatcher.
 */
package com.dorromex.dorromex.activity.forum

import com.hendraanggrian.appcompat.socialview.Mention
import com.dorromex.dorromex.api.UserApiRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchForUsername(private val searchString: String, private val activity: ForumThreadActivity){
    suspend fun run(){
        try {
            val usernames = UserApiRepository.getUserUsersByUsername(searchString)
            withContext(Dispatchers.Main) {
                // A null response body skips the update, so the current suggestions stay in place.
                usernames.body()?.let { usernameQueryResult ->

                    activity.binding.editText.mentionAdapter?.clear()
                    activity.binding.editText.mentionAdapter?.addAll(usernameQueryResult.map {
                        Mention(it.username, it.name, it.imageUrl)
                    })
                    activity.binding.editText.mentionAdapter?.notifyDataSetChanged()
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
