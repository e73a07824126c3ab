// Stand-in for cz.touchart.utils (gson): a Gson exclusion strategy that skips fields marked @GsonExclude.
package cz.touchart.utils.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotationExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(GsonExclude::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>) = false
}
