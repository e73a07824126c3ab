// Stand-in for cz.touchart.utils (gson): marks a field that Gson must skip.
package cz.touchart.utils.gson

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GsonExclude
