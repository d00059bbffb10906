/*
 * Wraps three unrelated jobs around one set of untyped fields (owner, key, slot, enabled), whose
 * meaning depends on how the instance was built. With a PrefsHolder it caches one string
 * preference. With a Spatializer in slot it registers a state listener and checks whether a PCM
 * layout can be spatialized. From create() it holds a startup task, an executor, a Context and an
 * on/off switch; reportEvent builds an event record and chains a callback onto that task. Each
 * method casts the fields to the types it expects, so calling one on a helper built for another
 * job throws ClassCastException.
 */
package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.os.Handler
import android.os.Looper
import async.TaskCallback
import async.TaskResult
import async.TaskSource
import checks.Checks
import com.google.android.gms.internal.ads.Bh
import com.google.android.gms.internal.ads.H2_2
import com.google.android.gms.internal.ads.Lo
import com.google.android.gms.internal.ads.Ot
import com.google.android.gms.internal.ads.PG
import com.google.android.gms.internal.ads.QG
import com.google.android.gms.internal.ads.Rl
import com.google.android.gms.internal.ads.Ru
import com.google.android.gms.internal.ads.TG
import com.google.android.gms.internal.ads.UG
import com.google.android.gms.internal.ads.VD
import com.google.android.gms.internal.ads.WG
import com.google.android.gms.internal.ads.Xu
import com.google.android.gms.internal.ads.ZG
import com.google.android.gms.internal.ads.e3
import com.google.android.gms.internal.ads.mv
import com.google.android.gms.internal.ads.o2
import com.google.android.gms.internal.ads.u2_2
import com.google.android.gms.internal.ads.uq
import com.google.android.gms.internal.ads.x2_2
import events.EventRecordBuilder
import prefs.PrefsHolder
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class AudioSpatializerHelper : WG {

    /**
     * owner, key and slot hold different types per construction path; enabled is a
     * preference-loaded flag for getValue and an on/off switch for reportEvent.
     */
    var owner: Any? = null
    var key: Any? = null
    var slot: Any? = null
    var enabled: Boolean = false

    /**
     * The key must be non-empty; slot stays null and enabled false until the first getValue call
     * loads the value.
     */
    constructor(prefs: PrefsHolder?, key: String?) {
        owner = prefs
        Checks.requireNotEmpty(key)
        this.key = key
    }

    constructor(context: Context, key: String?, callback: DatabaseCallback, enabled: Boolean) {
        slot = context
        this.key = key
        owner = callback
        this.enabled = enabled
    }

    constructor(owner: H2_2?) {
        enabled = false
        slot = null
        key = null
        this.owner = owner
    }

    /**
     * attachListener and canBeSpatialized2 cast slot to Spatializer, so this path must receive one
     * for those methods to work.
     */
    constructor(context: Any?, key: u2_2?) {
        enabled = false
        this.slot = context
        this.key = key
        owner = null
    }

    constructor()

    fun getValue(): String? {
        // The read happens once; a stored null still counts as loaded, so later calls return the
        // cached null without reading again.
        if (!enabled) {
            enabled = true
            slot = (owner as PrefsHolder).getPreferences().getString(key as String, null)
        }
        return slot as String?
    }

    fun attachListener(zg: ZG, looper: Looper) {
        // Registration happens at most once: a second call finds owner and key already set and
        // does nothing.
        if ((owner as UG?) == null && (key as Handler?) == null) {
            owner = UG(zg)
            val handler = Handler(looper)
            key = handler
            (slot as Spatializer)
                .addOnSpatializerStateChangedListener(x2_2(handler, 2), owner as UG)
        }
    }

    fun putValue(newValue: String?) {
        val editor = (owner as PrefsHolder).getPreferences().edit()
        editor.putString(key as String, newValue)
        editor.apply()
        // If getValue has not run yet, enabled is still false, and its first call reads the stored
        // value instead of this cached one.
        slot = newValue
    }

    fun logError(type: Int, timestamp: Long, exception: Exception?) {
        // Both shortcuts pass null for assets and file directory, so those record fields are left
        // unset.
        reportEvent(type, timestamp, exception, null, null)
    }

    fun logEvent(type: Int, timestamp: Long) {
        reportEvent(type, timestamp, null, null, null)
    }

    /**
     * Checks whether [format] can be spatialized with the audio attributes held by [attributesHolder].
     */
    fun canBeSpatialized2(attributesHolder: VD, format: o2): Boolean {
        var channelCount = format.x
        val mimeType: String? = format.k
        // Example: an eac3-joc format reporting 16 channels is checked as a 12-channel layout; any
        // other mime type keeps its count.
        if ("audio/eac3-joc" == mimeType && channelCount == 16) {
            channelCount = 12
        }
        val channelMask: Int = Ot.o(channelCount)
        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT, so the query asks about a decoded PCM
        // stream with this channel mask.
        val builder = AudioFormat.Builder()
            .setEncoding(2)
            .setChannelMask(channelMask)
        val sampleRate: Int = format.y
        // A sample rate of -1 is skipped, leaving the builder's default rate in place.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate)
        }
        val audioAttributes = (attributesHolder.a().r as AudioAttributes)
        return (slot as Spatializer).canBeSpatialized(audioAttributes, (builder.build()))
    }

    override fun h(
        groupIndex: Int,
        group: Bh,
        intArray: IntArray
    ): mv {
        val zg = slot as ZG
        val pg: PG = PG(zg)

        // groupIndex must lie within the owner array, or this read throws.
        val trackBase: Int = (owner as IntArray)[groupIndex]
        var trackTypes: Array<Any?> = arrayOfNulls(4)
        var trackCount: Int = 0

        // The range 0..0 runs once, so only intArray[0] is used and intArray must not be empty.
        for (i in 0..0) {
            val trackType = intArray[i]
            val trackValues = key as TG
            val trackG = enabled

            val track = QG(groupIndex, group, i, trackValues, trackType, trackG, pg)

            val nextCount = trackCount + 1
            // With the initial capacity of 4 and one pass, nextCount is 1, so the copy is not
            // reached here.
            if (trackTypes.size < nextCount) {
                trackTypes = Arrays.copyOf(trackTypes, Ru.d(trackTypes.size, nextCount))
            }
            trackTypes[trackCount] = track
            trackCount = nextCount
        }
        // Slots past trackCount stay null; only the first trackCount entries are passed on.
        return Xu.p(trackCount, trackTypes)
    }

    fun reportEvent(
        event_code: Int,
        timestamp: Long,
        exception: Exception?,
        assets: String?,
        fileDirectory: String?
    ): TaskResult {
        // When disabled, no record is built; a callback with a fixed continuation is still chained
        // onto the startup task and a fresh result is returned.
        if (!enabled) {
            val task = owner as TaskResult
            val executor = key as Executor
            val continuation = Lo.B
            val result = TaskResult()
            val callback = TaskCallback(executor, continuation, result, 0)
            task.listenerQueue.enqueue(callback)
            task.flushListeners()
            return result
        }
        val context = slot as Context
        val translation = e3.v()
        val packageName = context.packageName
        translation.d()
        e3.B(translation.r as e3, packageName)
        translation.d()
        e3.w(translation.r as e3, timestamp)
        // The shared id is read per call; nothing in this class changes it.
        val eventId: Int = sEventId
        translation.d()
        e3.C(translation.r as e3, eventId)
        if (exception != null) {
            val writer = StringWriter()
            // The full stack trace is rendered as text, and the fully qualified class name is
            // stored separately.
            exception.printStackTrace(PrintWriter(writer))
            val stackTrace = writer.toString()
            translation.d()
            e3.x(translation.r as e3, stackTrace)
            val exceptionName = exception.javaClass.name
            translation.d()
            e3.y(translation.r as e3, exceptionName)
        }
        // Directory and assets are set only when non-null, so callers can omit either one.
        if (fileDirectory != null) {
            translation.d()
            e3.z(translation.r as e3, fileDirectory)
        }
        if (assets != null) {
            translation.d()
            e3.A(translation.r as e3, assets)
        }
        val task = owner as TaskResult
        val executor = key as Executor
        val continuation = EventRecordBuilder(translation, event_code)
        val result = TaskResult()
        val callback = TaskCallback(executor, continuation, result, 0)
        // Enqueueing then flushing hands the callback, carrying the record and event code, to the
        // task's listener machinery with the returned result.
        task.listenerQueue.enqueue(callback)
        task.flushListeners()
        return result
    }

    companion object {
        @JvmField
        @Volatile
        var sEventId: Int = 1

        @JvmStatic
        fun create(
            context: Context,
            executor: ExecutorService,
            isEnabled: Boolean
        ): AudioSpatializerHelper {
            val taskSource = TaskSource()
            val startTask: Runnable = if (isEnabled) {
                uq(8, context, taskSource)
            } else {
                Rl(taskSource, 15)
            }
            // The start task is submitted before the helper exists; its task is taken from the
            // same source, so every later report chains onto that startup work.
            executor.execute(startTask)
            val task = taskSource.task
            return AudioSpatializerHelper().apply {
                this.slot = context
                this.key = executor
                this.owner = task
                this.enabled = isEnabled
            }
        }
    }
}
