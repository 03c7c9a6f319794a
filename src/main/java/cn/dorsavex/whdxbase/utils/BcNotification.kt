/*
 * Wraps NotificationCompat so callers can assemble a notification through a fluent Builder, then
 * post, update or cancel it under one id. Builder setters only store values on the single
 * BcNotification that the Builder holds. build() turns those values into a
 * NotificationCompat.Builder and a Notification, fetches the NotificationManagerCompat and, on API
 * 26+, registers a channel. show(), cancel(), upProgress and text updates all depend on state that
 * build() creates, so each does nothing until build() has run. Fields left at their sentinel
 * values (-1, 0, null or empty) are skipped when the notification is built.
 */
package cn.dorsavex.whdxbase.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.Date

/**
 * @Description: 快速创建通知
 */


class BcNotification private constructor() {

    /**
     * Source-retained marker only; it places no check on the value, so any Int reaches
     * setPriority.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class NotificationPriority//优先级常量注解

    /**
     * A plain marker that enforces nothing; a value matching none of the three style constants in
     * the companion gets no style in createNotification.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class NotificationStyle//通知样式常量注解


    /**
     * Holds the one BcNotification it configures. Every setter writes to that instance and returns
     * this for chaining, and build() hands the same instance back, so setters called after build()
     * change the object the caller already holds.
     */
    class Builder constructor(var context: Context, var channelId: String) {

        //1.首先声明一个BcNotification成员变量
        var bcNotification: BcNotification? = BcNotification()

        /**
         * Copies the constructor arguments into the lateinit fields before any setter runs,
         * because createNotification reads both.
         */
        init {
            //2.在Builder的构造中把context和channelId传给该对象
            setContext(context)
            setChannelId(channelId)
        }

        /**
         * Only checks whether notifications are switched off for the app and, if so, opens the
         * settings screen; the chain continues either way and nothing waits for the user.
         */
        fun setCheckNotificationsEnabled(): Builder {
            //判断是否开启通知
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                goToSetPermissions()
            }
            return this
        }

        /**
         * 跳转到应用设置界面
         */
        private fun goToSetPermissions() {
            val intent = Intent()
            // Needed because context may be an Application or Service rather than an Activity, and
            // starting an activity from those requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Picks the intent by API level. Level 28+ and the remaining level 27 both fall to the
            // standard app-details action with a package URI, while level 26 and below target the
            // settings app's details component by class name.
            when {
                ///< API 28 及以上：打开应用详情设置页
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", context.packageName, null)
                }
                ///< API 26 及以下：通过 InstalledAppDetails 打开应用详情
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.O -> {
                    intent.action = Intent.ACTION_VIEW
                    intent.setClassName(
                        "com.android.settings",
                        "com.android.settings.InstalledAppDetails"
                    )
                    intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
                }
                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", context.packageName, null)
                }
            }
            context.startActivity(intent)
        }

        /**
         * 设置发送时间
         * @param timeLong
         * @return
         */
        fun setWhen(timeLong: Long): Builder {
            // -1 is the unset sentinel, so passing -1 leaves the builder's own when-time in place.
            bcNotification?.whenTime = timeLong
            return this
        }

        /**
         * 设置SmallIcon
         * @param smallIconRid   小图标资源id
         * @return
         */
        fun setSmallIcon(@DrawableRes smallIconRid: Int): Builder {
            // 0 means unset, and createNotification skips it.
            bcNotification?.smallIcon = smallIconRid
            return this
        }

        /**
         * 设置优先级( -2 ~ 2),默认值 0
         * @param priority
         * @return
         */
        fun setPriority(@NotificationPriority priority: Int): Builder {
            // Passed straight to setPriority at build time with no range check.
            bcNotification?.pri = priority
            return this

        }

        /**
         * 设置是否为持续通知（用户无法滑动清除）
         * @param onGoing true为持续通知
         * @return
         */
        fun setOnGoing(onGoing: Boolean): Builder {
            bcNotification?.onGoing = onGoing
            return this
        }

        /**
         * 是否自动取消
         * @param autoCancel   true为自动取消
         * @return
         */
        fun setAutoCancel(autoCancel: Boolean): Builder {
            bcNotification?.autoCancel = autoCancel
            return this
        }

        /**
         * 是否通知一次
         * @param onlyAlertOnce   true为只通知一次
         * @return
         */
        fun setOnlyAlertOnce(onlyAlertOnce: Boolean): Builder {
            bcNotification?.onlyAlertOnce = onlyAlertOnce
            return this
        }

        /**
         * 设置标题文字
         * @param notificationTitle
         * @return
         */
        fun setNotificationTitle(notificationTitle: String): Builder {
            bcNotification?.notificationTitle = notificationTitle
            return this
        }

        /**
         * 设置通知内容
         * @param notificationText
         * @return
         */
        fun setNotificationText(notificationText: String): Builder {
            bcNotification?.notificationText = notificationText
            // Before build() the builder is null, so only the field is stored. After build() the
            // Notification is rebuilt with the new text, and show() posts it.
            bcNotification?.updateText(notificationText)
            return this
        }

        /**
         * 第一次设置进度，默认最大值为100，如果你想更改最大值，可以使用 setMaxProgress()方法
         * @param progress
         * @return
         */
        fun setProgress(progress: Int): Builder {
            // Fills in a max of 100 only when none was set. For example, setMaxProgress(200)
            // followed by setProgress(50) keeps 200, while a later setMaxProgress simply
            // overwrites the value.
            if (bcNotification?.maxProgress == -1) {
                bcNotification?.maxProgress = 100
            }
            // Only stored here; after build() use upProgress, because this field is not read again
            // until the next build().
            bcNotification?.progress = progress
            return this
        }

        /**
         * 更新一次通知的进度
         * @param progress
         * @return
         */
        fun upProgress(progress: Int): Builder {
            // Unlike text updates, this posts at once. updateProgress re-sets the bar and notifies
            // under targetId, but only after build() has created the builder and while neither
            // value is -1. The new value is not stored in progress.
            bcNotification?.updateProgress(progress)
            return this
        }

        /**
         * 设置最大进度，如果使用此方法设置最大进度后，则需要使用setProgress方法设置进度，否则不显示进度
         * @param maxProgress
         * @return
         */
        fun setMaxProgress(maxProgress: Int): Builder {
            // Without a following setProgress, progress stays -1 and createNotification skips the
            // bar.
            bcNotification?.maxProgress = maxProgress
            return this
        }

        /**
         * 自定义通知声音，要添加存储卡的读取权限
         * @param customSoundUri
         * @return
         */
        fun setCustomSoundUri(customSoundUri: Uri?): Builder {
            // Replaces the default notification sound URI; a null here is handed to setSound as
            // null.
            bcNotification?.customSoundUri = customSoundUri
            return this
        }

        /**
         * 自定义震动模式，需要权限 <uses-permission
         * 　　　　　　android:name="android.permission.VIBRATE" />
         * @param customtVibrate
         * @return
         */
        @RequiresPermission(android.Manifest.permission.VIBRATE)
        fun setCustomtVibrate(customtVibrate: LongArray?): Builder {
            // Checked at call time, not only through the annotation. A missing VIBRATE grant
            // throws IllegalAccessException, which Kotlin lets escape without a declaration.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.VIBRATE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                throw IllegalAccessException("在Manifest申请VIBRATE权限")
            }
            // Leaving this null keeps the default-vibration fallback in createNotification.
            bcNotification?.customtVibrate = customtVibrate
            return this
        }

        /**
         * 设置通道id
         * @param channelId
         * @return
         */
        private fun setChannelId(channelId: String): Builder {
            // Used for the NotificationCompat.Builder. The channel registered on API 26+ is the
            // custom channel or one built from CHANNEL_ID_WHDX, not this id.
            bcNotification?.channelId = channelId
            return this
        }

        /**
         * 设置自定CustomNotificationChannel
         * @param customNotificationChannel
         * @return
         */
        fun setCustomNotificationChannel(customNotificationChannel: NotificationChannel?): Builder {
            // On API 26+, createNotification registers this channel instead of the default one;
            // older versions ignore it.
            bcNotification?.customNotificationChannel = customNotificationChannel
            return this
        }

        /**
         * 设置context
         * @param context 在builder的构造中已经用到这个context，所以需要修改构造中的setContext()
         * @return
         */
        private fun setContext(context: Context): Builder {
            // Also used later for the manager lookup in createNotification.
            bcNotification?.context = context
            return this
        }

        /**
         * 设置一个自定义的通知id
         *  new BcNotification.Builder(mContext,BcNotification.CHANNEL_ID_WHDX)
         * 					.setNotificationTitle("TEST")
         * 					.setTargetId(124)
         * targetId设置了124，首次编译时，点击通知后，会跳到设定的页面，但将该页面关闭，再进来后，
         * 这个通知依然存在，则需要在被打开页面的onResume中，取消这个通知:
         * bcNotification.cancel()
         * @param targetId  不能在1~100之间，建议使用一个大于100的唯一值
         * @return
         */
        fun setTargetId(targetId: Int): Builder {
            // Rejects only 1..100: 50 throws IllegalStateException, while 0, negatives and 124 are
            // accepted. Ids produced by the timestamp in init are not checked this way.
            if (targetId in 1..100) {
                throw IllegalStateException("建议使用一个大于100的唯一值")
            }
            // Overrides the timestamp-derived id; show, cancel and progress updates all use this
            // value.
            bcNotification?.targetId = targetId
            return this
        }

        /**
         * 设置默认通知被点击之后的行为,传入需要跳转的activity
         * @param cls
         * @return
         */
        fun setDefaultContentIntent(cls: Class<*>): Builder {
            val mContentIntent: PendingIntent
            val mainActivityIntent = Intent(context, cls)
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code -10 is fixed. With FLAG_UPDATE_CURRENT, every notification pointing
            // at the same activity class therefore shares and refreshes one PendingIntent.
            mContentIntent =
                PendingIntent.getActivity(context, -10, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            bcNotification?.contentIntent = mContentIntent
            return this
        }

        /**
         * 设置自定义通知被点击之后的行为，传入一个PendingIntent（可以通过putExtras扩展传递参数内容）
         * @param pendingIntent
         * @return
         */
        fun setCustomContentIntent(pendingIntent: PendingIntent?): Builder {
            // Replaces any intent set by setDefaultContentIntent; null means tapping the
            // notification opens nothing.
            bcNotification?.contentIntent = pendingIntent
            return this
        }

        /**
         * 设置通知内容的三种样式，默认为DEFAULT_STYLE
         * 需要为DEFAULT_STYLE ~ BIGTEXT_STYLE ~ BIGPICTURE_STYLE
         * @param notificationStyle
         * @return
         */
        fun setNotificationStyle(@NotificationStyle notificationStyle: Int): Builder {
            // Values other than the three companion constants match no branch in
            // createNotification, so neither title, text nor style is applied.
            bcNotification?.notificationStyle = notificationStyle
            return this
        }

        /**
         * BIGPICTURE_STYLE下,设置一张大图片
         * @param bigBitmap
         * @return
         */
        fun setBigPicture(bigBitmap: Bitmap): Builder {
            // Read only in the BIGPICTURE_STYLE branch.
            bcNotification?.bigBitmap = bigBitmap
            return this
        }

        /**
         * BIGPICTURE_STYLE下,设置一张图标
         * @param biglargeIcon
         * @return
         */
        fun setBigLargeIcon(biglargeIcon: Bitmap): Builder {
            // Read only in the BIGPICTURE_STYLE branch, where it is shown while the picture is
            // expanded.
            bcNotification?.biglargeIcon = biglargeIcon
            return this
        }

        /**
         * 设置自定义布局，需要设置一个RemoteViews
         * @param remoteViews
         * @return
         */
        fun setContentView(remoteViews: RemoteViews?): Builder {
            // Set on the builder after the style, so both are applied; null leaves the standard
            // layout.
            bcNotification?.customContentView = remoteViews
            return this
        }

        fun build(): BcNotification? {
            // Each call creates a fresh NotificationCompat.Builder from the stored fields, so
            // progress pushed through upProgress is lost and the stored progress is used again.
            bcNotification?.createNotification()
            return bcNotification
        }
    }

    /**
     * Both are lateinit and filled by the Builder's init, so they are set before any method reads
     * them when the instance comes from Builder.
     */
    private lateinit var context: Context
    private lateinit var channelId: String

    //---------------------------------
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * Created by createNotification and kept so that updateText and updateProgress can modify and
     * rebuild the same notification.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * Readable from outside, but replaced only by createNotification and updateText.
     */
    var notification: Notification? = null
        private set
    /**
     * -1 for the time, 0 for the icon and -1 for both progress values are the unset sentinels that
     * createNotification checks.
     */
    private var whenTime = -1L
    private var smallIcon = 0
    private var pri = 0
    private var onGoing = false
    private var autoCancel = false
    private var onlyAlertOnce = false
    private var progress = -1
    private var maxProgress = -1
    private var notificationTitle: String? = null
    private var notificationText: String? = null
    private var notificationStyle = DEFAULT_STYLE
    private var bigBitmap: Bitmap? = null
    private var biglargeIcon: Bitmap? = null
    private var customContentView: RemoteViews? = null
    /**
     * Defaults to the system notification sound, so setSound always gets a URI unless the caller
     * passes null.
     */
    private var customSoundUri: Uri? = Settings.System.DEFAULT_NOTIFICATION_URI
    private var customtVibrate: LongArray? = null
    private var contentIntent: PendingIntent? = null
    private var customNotificationChannel: NotificationChannel? =
        null //CustomNotificationChannel,利用channelManager创造一个自定义的channel，这个channel，也是与其他APP通知区别开并分类的重要标识，可以然用户通过这个channel去管理通知
    /**
     * Overwritten by init with a timestamp-derived value.
     */
    private var targetId: Int = 0


    //每个通知需要有自己唯一的通知 ID,后面取消，更新通知进 度都需要根据该 ID,
    init {
        //时间戳  timestemp
        val timeNum = (Date().time.toString()).substring((Date().time.toString()).length - 5, (Date().time.toString()).length).toInt()
        // Takes the last five digits of the current time in milliseconds, so ids range from 0 to
        // 99999; a time string ending in 04321 gives 4321. Two instances created in the same
        // millisecond get the same id, and ids in 1..100 can arise here even though setTargetId
        // refuses them.
        targetId = timeNum
    }

    fun cancel() {
        // Uses targetId and the manager from createNotification; before build() the manager is
        // null and nothing happens.
        notificationManager?.cancel(targetId)
    }

    /**
     * 更新进度
     */
    private fun updateProgress(progress: Int) {
        // -1 in either value means there is no progress bar, so the update is ignored.
        if (maxProgress != -1 && progress != -1) {
            builder?.setProgress(maxProgress, progress, false)
            if (builder != null) {
                val notification = builder!!.build()
                if (notification != null) {
                    notificationManager?.notify(targetId, notification)
                }
            }
        }
    }


    /**
     * 创建通知
     */
    private fun createNotification() {
        // A new builder each time, so repeated build() calls start only from the stored fields.
        builder = NotificationCompat.Builder(context, channelId)
        //3.1.设置了sendTime
        /**
         * PS： 这里必须对每个参数做判断，若
         * if(timeLong!=-1)//-1为无效值
         * builder?.setWhen(timeLong)
         * 则其他参数根本进不来，因为timeLong==-1
         */
        if (whenTime != -1L) {
            builder?.setWhen(whenTime)
        }
        //设置miniIcon .setSmallIcon()
        if (smallIcon != 0) {
            builder?.setSmallIcon(smallIcon)
        }
        //标题文字 .setContentTitle
        when (notificationStyle) {
            // Title and text are set only inside these branches, so an unknown style leaves both
            // off.
            DEFAULT_STYLE -> {
                // Empty strings are treated like null and skipped.
                if (notificationTitle?.isNotEmpty() == true) {
                    builder?.setContentTitle(notificationTitle)
                }
                //contentText 通知内容 .setContentText
                if (notificationText?.isNotEmpty() == true) {
                    builder?.setContentText(notificationText)
                }
            }
            BIGTEXT_STYLE -> {
                // Here the text fills the expanded body, and the collapsed view also gets the
                // title and text.
                val bigTextStyle = NotificationCompat.BigTextStyle()
                if (notificationTitle?.isNotEmpty() == true) {
                    bigTextStyle.setBigContentTitle(notificationTitle)
                    builder?.setContentTitle(notificationTitle)
                }
                if (notificationText?.isNotEmpty() == true) {
                    bigTextStyle.bigText(notificationText)
                    builder?.setContentText(notificationText)
                }
                builder?.setStyle(bigTextStyle)
            }
            BIGPICTURE_STYLE -> {
                // The text becomes the summary line. This branch sets no content title or text on
                // the builder itself.
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                if (notificationTitle?.isNotEmpty() == true) {
                    bigPictureStyle.setBigContentTitle(notificationTitle)
                }
                if (notificationText?.isNotEmpty() == true) {
                    bigPictureStyle.setSummaryText(notificationText)
                }
                if (biglargeIcon != null) {
                    bigPictureStyle.bigLargeIcon(biglargeIcon)
                }
                if (bigBitmap != null) {
                    bigPictureStyle.bigPicture(bigBitmap)
                }
                builder?.setStyle(bigPictureStyle)
            }
        }
        //设置通知优先级 .setPriority()
        builder?.setPriority(pri)
        //设置是否为持续通知 .setOngoing()

        builder?.setOngoing(onGoing)
        //设置是否是点击后自动消失设置是否是点击后自动消失
        builder?.setAutoCancel(autoCancel)
        //设置是否只通知一次
        builder?.setOnlyAlertOnce(onlyAlertOnce)
        //TODO 1.自定义view一定要在builder中设置
        if (customContentView != null) {
            // Applied whatever the style.
            builder?.setCustomContentView(customContentView)
        }

        /**
         * 设置是否有进度
         * 注意：这里的maxProgress == -1的时候，和progress == -1的时候，代表未设置进度
         * 如果进度值设置无效，则会进不来的
         */
        if (maxProgress != -1 && progress != -1) {
            // Both sentinels must be replaced. setProgress alone supplies a max of 100, while
            // setMaxProgress alone leaves progress at -1 and shows no bar.
            builder?.setProgress(maxProgress, progress, false)
        }

        //声音 .setSound()
        builder?.setSound(customSoundUri)
        //震动 //.setVibrate()
        if (customtVibrate != null) {
            builder?.setVibrate(customtVibrate)
        } else {
            // Without a custom pattern, the system default vibration is requested.
            builder?.setDefaults(Notification.DEFAULT_VIBRATE)
        }
        //TODO 2.在此验证customContentIntent，同理，此处必须对其做判空处理，如果被点击时才跳转，需要在该处设置contentIntent
        if (contentIntent != null) {
            builder?.setContentIntent(contentIntent)
        }
        //构建Notification //通知
        notification = builder?.build()
        //3.1.获取NotificationManagerCompat对象 管理
        notificationManager = NotificationManagerCompat.from(context)
        //TODO 3.2.引入判空，若1.setCustomContentView() 2.setCustomContentIntent()，必须首先设置这个 BcNotification, 在所以判空完的最后被使用
        //判断系统版本是否额大于等于26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*现在需要通过NotificationManager配置通知渠道了//创建channel，因为8.0以上必须要用上一  *渠道Channel，不仅可以区分其他App和我们的通知，也可以让用户去管理我们的渠道，即对我们App的所有通知都有一个分类
             *1.说一下currentNotification.(channel,name,importance)的参数吧,1.毫无疑问channel是渠道Id只要不和其他的渠道名称重复就, 好了，name是用户可见的通道名称，可以在用户精度里面显示,所以尽可能的…你们理解哈哈 */
            if (customNotificationChannel == null) {
                // Falls back to a channel built from CHANNEL_ID_WHDX and CHANNEL_NAME_WHDX at
                // default importance. Registering an id that already exists does not add a second
                // channel.
                customNotificationChannel = NotificationChannel(CHANNEL_ID_WHDX, CHANNEL_NAME_WHDX, NotificationManager.IMPORTANCE_DEFAULT)
            }
            //TODO 3.3 此处利用customNotificationChannel，通过notificationManager创建custom 通知渠道
            notificationManager?.createNotificationChannel(customNotificationChannel!!)
        }
    }

    /**
     * 展示通知
     */
    fun show() {
        if (notification != null) {
            // Posting again under the same targetId replaces the visible notification, which is
            // how text changes made after build() reach the screen.
            notificationManager?.notify(targetId, notification!!)
        }
    }

    /**
     *
     * 在builder中提供唯一更新通知的内容的api,就是这个，因为单独把通知内容抽出来用于更新，挺方便的，
     * 其他的都是在初始化时就初始化好，用户自己去设置就是
     * @param notificationText 更新通知内容
     */
    private fun updateText(notificationText: String) {
        // Only the built notification field changes; nothing is posted until show() runs.
        builder?.setContentText(notificationText)
        builder?.let { notification = it.build() }
    }


    //----------------------------构造参数变量------------------------

    companion object {
        //初步配置通知channelConfig
        const val CHANNEL_ID_WHDX = "whdx" //一定要与AndroidManifest.xml中的

        //如果不设置自定义的CustomNotificationChannel，default_channel_id要一致 userConfig_ChannelId

        const val CHANNEL_NAME_WHDX = "五好导学"

        //通知内容样式
        const val DEFAULT_STYLE = 65537
        const val BIGTEXT_STYLE = 65538
        const val BIGPICTURE_STYLE = 65539
    }


}
