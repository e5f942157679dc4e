package app.kids.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import app.appset.EmptyTabContent
import app.appset.GassContextWrapper
import app.text.AppendTarget
import app.text.ValueAppendCallback
import com.google.android.gms.internal.pal.a2
import com.google.android.gms.internal.pal.b2_2
import com.google.android.gms.internal.pal.c2_2
import com.google.android.gms.internal.pal.zzhg

/**
 * Library code R8 merged into KidsDialogHandler, kept here apart from the kids dialog handler:
 * Glide's resource recycler (mode 0: recycle on a main-looper Handler), a separator-joining
 * append callback, and Play services' GASS clearcut logger loader (createLogger). Nothing in the
 * project calls them; the file stays out of the build (README, library copies).
 */
class KidsDialogHandlerLibraryCopies : ValueAppendCallback {
    @JvmField val mode: Int
    @JvmField val target: Any?
    @JvmField var flag: Boolean

    constructor(mode: Int, target: Any?, flag: Boolean) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    /**
     * flag starts true here, so the first appendValue writes no separator.
     */
    constructor(target: Any?, mode: Int) {
        this.target = target
        this.flag = true
        this.mode = mode
    }

    /**
     * Mode 0 uses a main-looper Handler as target, and flag tracks whether a recycle is running.
     */
    constructor() : this(0, Handler(Looper.getMainLooper(), RecycleCallback()), false)

    constructor(descriptors: List<*>, flag: Boolean) : this(6, descriptors, flag)



    /**
     * flag marks the first append and is cleared then. Every later value gets ", " before it, so
     * appending 3 then 7 gives "3, 7".
     */
    override fun appendValue(source: AppendTarget, i: Int) {
        if (this.flag) {
            this.flag = false
        } else {
            (this.target as StringBuilder).append(", ")
        }

        (this.target as StringBuilder).append(i)
    }

    /**
     * The monitor only keeps other threads out. The same thread calling again from inside
     * resource.recycle() still enters, and flag catches that case.
     */
    @Synchronized
    fun recycle(resource: DownloadMenuLambdas, forcePost: Boolean) {
        // Recycle right away unless already recycling or posting is forced
        if (this.flag || forcePost) {
            (this.target as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            // flag stays set while recycle() runs, so nested calls post message 1 to the handler
            // instead of recursing.
            this.flag = true
            resource.recycle()
            this.flag = false
        }
    }

    companion object {
        @JvmStatic
        fun createLogger(context: Context): KidsDialogHandlerLibraryCopies {
            try {
                val clearcut: b2_2?
                try {
                    val module = EmptyTabContent.load(context, EmptyTabContent.DEFAULT_STRATEGY, "com.google.android.gms.ads.dynamite")
                    val binder = module.instantiate("com.google.android.gms.gass.internal.clearcut.GassDynamiteClearcutLogger")
                    if (binder == null) {
                        clearcut = null
                    } else {
                        // In the same process, the binder returns its local object directly.
                        // Otherwise it is wrapped in a2 with the same interface name.
                        val localInterface = binder.queryLocalInterface("com.google.android.gms.gass.internal.clearcut.IGassClearcut")
                        if (localInterface is b2_2) {
                            clearcut = localInterface
                        } else {
                            clearcut = a2(binder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut", 1)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while loading the module is reported as a load error
                    throw zzhg(e)
                }

                // A missing binder is turned into an exception so it takes the same fallback path
                // below.
                if (clearcut == null) {
                    throw NullPointerException()
                }
                // A RemoteException or SecurityException thrown here also leads to the fallback.
                clearcut.i(GassContextWrapper(context))

                Log.i("GASS", "GassClearcutLogger Initialized.")
                return KidsDialogHandlerLibraryCopies(clearcut, 5)
            } catch (e: Exception) {
                // Only these four exception types fall back. Any other exception propagates to the
                // caller.
                if (e !is zzhg && e !is RemoteException && e !is NullPointerException && e !is SecurityException) {
                    throw e
                }
                Log.d("GASS", "Cannot dynamite load clearcut")
                return KidsDialogHandlerLibraryCopies(c2_2("com.google.android.gms.gass.internal.clearcut.IGassClearcut", 0), 5)
            }
        }
    }
}
