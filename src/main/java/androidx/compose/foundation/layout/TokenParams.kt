/*
 * Reads the token from the user cache at call time and passes it value-first, the order
 * CommonParams.Builder.add takes; the returned parameters come from builder2's build.
 */
package androidx.compose.foundation.layout

import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager

/** Adds the cached user token under key and builds the parameters. */
object TokenParams {
    fun addTokenAndBuild(userCache: UserCacheManager, builder: CommonParams.Builder, key: String, builder2: CommonParams.Builder): CommonParams {
        builder.add(userCache.token, key)
        return builder2.build()
    }
}
