/*
 * Turns the callback-style order-creation request into a Kotlin Result passed to a single
 * completion function, such as ClaimFreeEbookCallback.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener

class CreateOrderEbookListener(
    private val completion: (Result<CreateOrderEbookModel>) -> Unit
) : IRequestListener<CoreCreateOrderEbookModel> {
    override fun onComplete(result: CoreCreateOrderEbookModel) {
        completion.invoke(Result.success(result.data))
    }

    override fun onError(errorInfo: ErrorInfo) {
        // The error info becomes a plain Exception that carries only its message, which the
        // completion reads back as localizedMessage.
        completion.invoke(Result.failure(Exception(errorInfo.errorMessage)))
    }
}
