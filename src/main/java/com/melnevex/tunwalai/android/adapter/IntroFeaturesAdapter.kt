/*
 * Lists intro features in a RecyclerView, each row showing a title, a description and a circular
 * drawable that is looked up by name at bind time.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.databinding.VhIntroFeatureItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.model.intro_features.ItemFeatureModel

class IntroFeaturesAdapter : RecyclerView.Adapter<IntroFeaturesAdapter.ViewHolder>() {

    private val data = mutableListOf<ItemFeatureModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: VhIntroFeatureItemBinding = VhIntroFeatureItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until fetchData runs again.
     */
    fun fetchData(list: List<ItemFeatureModel>) {
        this.data.clear()
        this.data.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: VhIntroFeatureItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: ItemFeatureModel) {
            binding.textViewTitle.text = data.title
            binding.textViewDesc.text = data.description

            // Drops the extension so the name matches a drawable resource, e.g. icon.png becomes
            // icon.
            val imgResName =data.imageName.substringBefore(".")
            // Resolves the drawable id at runtime from the name and the app package; getIdentifier
            // returns 0 when no such drawable exists.
            val id = itemView.context.resources.getIdentifier(imgResName,"drawable",itemView.context.packageName)
            // The placeholder shows while loading and also stands in when the load fails.
            Glide.with(itemView.context)
                    .load(id)
                    .apply(RequestOptions.circleCropTransform().circleCrop().placeholder(R.drawable.ic_place_holder)
                            .error(R.drawable.ic_place_holder))
                    .into(binding.imageViewWidget)
        }
    }
}
