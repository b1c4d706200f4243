/*
 * Describes one third-party library credit: a display name, a license type and the name of the
 * text to show. It is Parcelable so a single credit can travel inside an Intent. The secondary
 * constructor reads the fields back in the same order writeToParcel writes them: name, type
 * ordinal, file name. generate() builds the fixed catalogue, sorted by name, which the list
 * adapter loads and from which the detail screen receives one tapped item. For LINK entries the
 * third field holds a web address, not a resource name.
 */
package com.melnevex.tunwalai.android.activity.license

import android.os.Parcel
import android.os.Parcelable

/**
 * fileName defaults to the type's own fileName, so most entries share their license's generic
 * text. Passing a third argument overrides it, either with a library-specific text name or, for
 * LINK, with an address that the list screen opens.
 */
class OpenSourceEntity(val libraryName: String, val type: OpenSourceType, val fileName: String = type.fileName) :
    Parcelable {
    /**
     * Reads must mirror writeToParcel exactly, field by field. A null string comes back as "". The
     * int is an index into values(), so reordering or removing enum constants between writing and
     * reading would give a different type or throw ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        OpenSourceType.values()[parcel.readInt()],
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(libraryName)
        // Stores the ordinal rather than the constant's name, which is compact but tied to the
        // enum's declaration order.
        parcel.writeInt(type.ordinal)
        parcel.writeString(fileName)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android unparcels through a static field named CREATOR, so the companion object is given
     * that name to provide it.
     */
    companion object CREATOR : Parcelable.Creator<OpenSourceEntity> {
        override fun createFromParcel(parcel: Parcel): OpenSourceEntity {
            return OpenSourceEntity(parcel)
        }

        /**
         * Called by the framework to allocate a typed array when unparcelling arrays of entities;
         * every slot starts null.
         */
        override fun newArray(size: Int): Array<OpenSourceEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * JvmStatic lets Java callers write OpenSourceEntity.generate() without going through the
         * companion instance.
         */
        @JvmStatic
        fun generate(): List<OpenSourceEntity> {
            // Each call builds a fresh list, so a caller can modify its copy without affecting
            // later calls.
            val items = arrayListOf<OpenSourceEntity>()
            // The explicit file name replaces the type default, so this entry shows its own raw
            // text instead of the shared Apache 2.0 one.
            items.add(OpenSourceEntity("Facebook", OpenSourceType.APACHE_2_0, "facebook_license"))
            items.add(OpenSourceEntity("EventBus", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("MPAndroidChart", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Glide", OpenSourceType.APACHE_2_0, "glide_license"))
            items.add(OpenSourceEntity("Android Auto Scroll ViewPager", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Glide-Transformation", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("GPUImage for Android", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Target Tooltip", OpenSourceType.MIT))
            items.add(OpenSourceEntity("AVLoadingIndicatorView", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Circle Progress View", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Gson", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Retrofit", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Retrofit RX Java Adapter", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Retrofit Gson Converter", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("JSoup", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Commons IO", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("PageSlidingTabStrip", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Image Cropper", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Auto fit TextView", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Material", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android-SpinKit", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Rx Java", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Rx Android", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("SimpleRatingBar", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Pin Edittext", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Lottie", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Facebook Stetho", OpenSourceType.MIT))
            items.add(OpenSourceEntity("PhotoView", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Segmented Control", OpenSourceType.MIT))
            // No third argument, so the text comes from the default fileName of the Creative
            // Commons type.
            items.add(OpenSourceEntity("Youtube Data API 3", OpenSourceType.CREATIVE_COMMONS_ATTRIBUTION_3_0))
            items.add(OpenSourceEntity("Android Ago", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Hash Selector", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Loading Dots", OpenSourceType.MIT))
            items.add(OpenSourceEntity("KUlid", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Android Tooltips", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Robolectric", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Mockito Kotlin", OpenSourceType.MIT))
            items.add(OpenSourceEntity("Android Appcompat", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android KTX", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android ConstraintLayout", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Material", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android ViewPager 2", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Google Play Service", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Google Firebase", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Kotlin Stdlib Jdk7", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Lifecycle", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Palette", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Activity", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Fragment", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android RecyclerView", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Room", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Install Referrer", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Google Flexbox", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Browser", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android RecyclerView Selection", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Picasso", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Koin", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Timber", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("KotlinX Coroutine", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Paging Library", OpenSourceType.APACHE_2_0))
            // The BSD entries pass their own file names rather than relying on the type default.
            items.add(OpenSourceEntity("Commonmark Java", OpenSourceType.BSD_2_CLAUSE, "commonmark_bsd_2_clause_license"))
            items.add(OpenSourceEntity("Zip4J", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Secure Preferences", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("WorkManager", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Circular Progressbar", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Jetpack Navigation", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Multidex", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android CardView V7", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Android Annotation", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("OkHttp3", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("OkHttp3 Mock Web Server", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Tenor Android Core", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("MockK", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Espresso", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Hamcrest", OpenSourceType.BSD_3_CLAUSE, "hamcrest_bsd_3_clause_license"))
            items.add(OpenSourceEntity("Junit", OpenSourceType.ECLIPSE_PUBLIC_LICENSE_1_0))
            items.add(OpenSourceEntity("Android Test", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("AndroidX Architecture Core Testing", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Kotlin Test Junit", OpenSourceType.APACHE_2_0))
            items.add(OpenSourceEntity("Kotlinx Coroutine Test", OpenSourceType.APACHE_2_0))
            // LINK entry: fileName holds an address, not a resource name. The list screen opens it
            // externally and never sends it to the detail screen.
            items.add(OpenSourceEntity("icons8.com", OpenSourceType.LINK, "https://icons8.com"))
            // sortBy is stable and uses case-sensitive String comparison, so uppercase letters
            // order before lowercase ones. For example "KUlid" sorts before "Koin" ('U' < 'o'),
            // and a name that starts lowercase lands after every capitalised name.
            if (items.size > 1) items.sortBy { it.libraryName }
            return items
        }
    }
}
