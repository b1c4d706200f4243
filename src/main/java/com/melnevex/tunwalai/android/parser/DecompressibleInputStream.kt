/*
 * Reads serialized objects even after their class has changed. When the stream's class descriptor
 * names a class that exists locally but has a different serialVersionUID, the local descriptor is
 * returned, so readObject goes on with the current class instead of rejecting the mismatch.
 */
package com.melnevex.tunwalai.android.parser

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

internal class DecompressibleInputStream(input: InputStream) : ObjectInputStream(input) {

    @Synchronized
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readClassDescriptor(): ObjectStreamClass {
        // Initially streams descriptor
        var resultClassDescriptor = super.readClassDescriptor()

        val localClassDescriptor: ObjectStreamClass?
        val localClass: Class<*> // the class in the local JVM that this descriptor represents.
        try {
            localClass = Class.forName(resultClassDescriptor.name)
        } catch (e: ClassNotFoundException) {
            System.err.println("No local class for " + resultClassDescriptor.name)
            // With no local class, the stream's own descriptor is returned unchanged and class
            // resolution is left to the normal readObject path.
            return resultClassDescriptor
        }

        localClassDescriptor = ObjectStreamClass.lookup(localClass)
        localClassDescriptor?.let {
            val localSUID = it.serialVersionUID
            val streamSUID = resultClassDescriptor.serialVersionUID
            if (streamSUID != localSUID) {
                // check for serialVersionUID mismatch.
                System.err.println("Potentially Fatal Deserialization Operation.")
                // From here the stream's field data is read against the local class's field list,
                // not the one it was written with.
                resultClassDescriptor = it    // Use local class descriptor for deserialization
            }
        }
        return resultClassDescriptor
    }
}
