package androidx.compose.foundation.layout

import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager

/** Code a shrinker moved out of SwitchRunnable: adds the cached user token under key and builds. */
object F {
    fun b(userCache: UserCacheManager, builder: CommonParams.Builder, key: String, builder2: CommonParams.Builder): CommonParams {
        builder.add(userCache.token, key)
        return builder2.build()
    }
}
