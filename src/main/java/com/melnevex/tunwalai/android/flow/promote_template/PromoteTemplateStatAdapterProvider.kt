/*
 * Creates a new PromoteTemplateStatAdapter on every call. No instance is shared.
 */
package com.melnevex.tunwalai.android.flow.promote_template

object PromoteTemplateStatAdapterProvider : () -> PromoteTemplateStatAdapter {
    override fun invoke(): PromoteTemplateStatAdapter = PromoteTemplateStatAdapter()
}
