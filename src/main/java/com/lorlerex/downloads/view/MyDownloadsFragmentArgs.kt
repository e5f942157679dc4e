/*
 * Reads the fragment's navigation arguments from a Bundle; isOffline is the only argument, and it
 * is false when its key is absent.
 */
package com.lorlerex.downloads.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyDownloadsFragmentArgs(
    val isOffline: Boolean = false
) : NavArgs {

   companion object{
       @JvmStatic
       fun fromBundle(bundle: Bundle): MyDownloadsFragmentArgs {
           bundle.classLoader = MyDownloadsFragmentArgs::class.java.classLoader
           // Despite its name, this local holds the isOffline value.
           val __showWatchListContinueWatching: Boolean
           if (bundle.containsKey("isOffline")) {
               __showWatchListContinueWatching = bundle.getBoolean("isOffline")
           } else {
               __showWatchListContinueWatching = false
           }
           return MyDownloadsFragmentArgs(__showWatchListContinueWatching)
       }
   }
}
