/*
 * Shows a writer's contact icons for Facebook, Line, Twitter, Instagram and email, inflated
 * through a view binding into this LinearLayout. setContactInfo hides each icon whose link is null
 * or empty. Otherwise it shows the icon with a click handler that opens that service through Util,
 * or composes mail through Utils. setShouldTint recolors all five icons, gray when true and white
 * when false. The two setters touch separate properties, so either can be called first or
 * repeated.
 */
package com.melnevex.tunwalai.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.ContactInfo
import com.melnevex.tunwalai.android.databinding.LayoutContactWriterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.Util
import utils.Utils

class ContactWriterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Inflating with attachToParent true adds the layout's children to this view during
     * construction, so the binding is ready before any setter runs.
     */
    private val binding: LayoutContactWriterBinding =
        LayoutContactWriterBinding.inflate(context.inflater, this, true)
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Each branch applies one color filter to all five icons, including hidden ones. Gray comes
     * from the app's resources and white from the shared models module's resources.
     */
    fun setShouldTint(shouldTint: Boolean) {
        if (shouldTint) {
            binding.contactFacebook.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorDrawableTintGray
                )
            )
            binding.contactLine.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorDrawableTintGray
                )
            )
            binding.contactTwitter.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorDrawableTintGray
                )
            )
            binding.contactInstagram.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorDrawableTintGray
                )
            )
            binding.contactEmail.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorDrawableTintGray
                )
            )
        } else {
            binding.contactFacebook.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
            binding.contactLine.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
            binding.contactTwitter.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
            binding.contactInstagram.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
            binding.contactEmail.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
        }

    }

    /**
     * Each call sets visibility on all five icons, so a reused view does not keep icons from
     * earlier contact info. Hidden icons keep any earlier listener but cannot be clicked while
     * GONE.
     */
    fun setContactInfo(contactInfo: ContactInfo) {
        if (contactInfo.linkFacebook.isNullOrEmpty()) {
            binding.contactFacebook.visibility = View.GONE
        } else {
            binding.contactFacebook.visibility = View.VISIBLE
            // The listener captures this contactInfo, and a later call replaces it with one for
            // the new object.
            binding.contactFacebook.setOnClickListener {
                Util.openFacebookProfile(
                    context,
                    contactInfo.linkFacebook
                )
            }
        }

        if (contactInfo.linkLine.isNullOrEmpty()) {
            binding.contactLine.visibility = View.GONE
        } else {
            binding.contactLine.visibility = View.VISIBLE
            binding.contactLine.setOnClickListener {
                Util.openLineToAddFriend(
                    context,
                    contactInfo.linkLine
                )
            }
        }

        if (contactInfo.linkTwitter.isNullOrEmpty()) {
            binding.contactTwitter.visibility = View.GONE
        } else {
            binding.contactTwitter.visibility = View.VISIBLE
            binding.contactTwitter.setOnClickListener {
                Util.openTwitterProfile(
                    context,
                    contactInfo.linkTwitter
                )
            }
        }

        if (contactInfo.linkInstagram.isNullOrEmpty()) {
            binding.contactInstagram.visibility = View.GONE
        } else {
            binding.contactInstagram.visibility = View.VISIBLE
            binding.contactInstagram.setOnClickListener {
                Util.openInstagramProfile(
                    context,
                    contactInfo.linkInstagram
                )
            }
        }

        // Email goes through a different utility class than the social links.
        if (contactInfo.email.isNullOrEmpty()) {
            binding.contactEmail.visibility = View.GONE
        } else {
            binding.contactEmail.visibility = View.VISIBLE
            binding.contactEmail.setOnClickListener {
                Utils.sendMail(
                    context,
                    contactInfo.email
                )
            }
        }
    }
}
