/*
 * Draws a spinning prize wheel and reports which slice it stops on. setData splits the circle into
 * equal slices and fetches each slice's image in the background. onDraw paints the backdrop, the
 * header, a shadow, the rotated slices with their images and the border, then a fixed pointer.
 * startRotate turns the chosen slice into a target angle and drives rotateDegree through a
 * self-reposting handler step until the speed calculator reports a landing. stopRotate then finds
 * the slice under the pointer and passes it to WheelListener. setData must run before startRotate,
 * and destroy cancels every coroutine the view has launched.
 */
package com.melnevex.tunwalai.android.wheel

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AssetsUrlInfo
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CircleWheelInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.WheelThemeInfo
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.WheelThemeController
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WheelView_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val mPaint = Paint().apply {
        color = Color.RED
        strokeWidth = 2f
        style = Paint.Style.FILL_AND_STROKE
    }
    private val paintShadow = Paint().apply {
        color = Color.BLACK
    }
    private val mRectWheelCircle = RectF()
    private val mRectWheelContent = RectF()
    private val mRectWheelBG = RectF()
    /**
     * Bound to the looper of the thread that constructs the view, so rotation steps run on that
     * thread alongside onDraw.
     */
    private val mHandler = Handler()
    /**
     * Entries may be null; onDraw and stopRotate skip them, and startRotate keeps the previous
     * target when the chosen entry is null.
     */
    private val mListPieInfo = ArrayList<PieInfo?>()

    private var mListener: WheelListener? = null
    /**
     * Replaced in startRotate whenever the chosen slice is non-null, so this initial target only
     * applies if a spin starts on a null entry.
     */
    private var mWheelSpeedUp = WheelSpeedTargetCalculator(67f)
    private var mPieSelector: PieInfo? = null
    /**
     * Angle applied by canvas.rotate in onDraw; runRotateStep keeps it inside (-360, 360) with a
     * modulo.
     */
    private var rotateDegree: Float = 0.toFloat()
    /**
     * Guards startRotate against a second spin and is cleared only by stopRotate.
     */
    var isPlaying: Boolean = false
        private set

    /**
     * These two initializers run before the init block, which relies on circleSize; on a
     * 1080-pixel-wide screen circleSize is 1080*4/6 = 720.
     */
    private val circleSize: Float = getSizeRatioFromScreenWidth(4, 6)
    private val circleTop: Float = getSizeRatioFromScreenHeight(1, 5)

    private var mBitmapCircle: Bitmap? = null
    private var mBitmapWheelSplash: Bitmap? = null
    private var mBitmapPointer: Bitmap? = null
    private var mBitmapIcon: Bitmap? = null
    private var mBitmapHeadWheel: Bitmap? = null

    private var themeInfo: WheelThemeInfo? = null
    private var isDisplayHeaderSpin: Boolean = true
    private var sizeHeader: Int = 0
    /**
     * Screen-space bounds of the drawn header, refreshed only while the header is displayed and
     * read by onTouchEvent.
     */
    private var hitBoxHead = RectF()
    private var isDestroy: Boolean = false
    private val matrixIcon = Matrix()

    private val job: CompletableJob = SupervisorJob()
    private val viewScope = CoroutineScope(Dispatchers.Main + job)


    init {

        //Bitmap
        mBitmapCircle = BitmapFactory.decodeResource(resources, R.mipmap.bg_wheel_circle)

        // Passing the options lets the decoder fill outWidth and outHeight, which the scaling
        // below reads.
        var mBitmapOptions = BitmapFactory.Options()
        mBitmapPointer = BitmapFactory.decodeResource(
            resources, R.drawable.wheel_pointer,
            mBitmapOptions
        )

        val mBitmapPointerWidth = mBitmapOptions.outWidth
        val mBitmapPointerHeight = mBitmapOptions.outHeight

        //bitmap pointer
        val fitPhoneSize = (circleSize * 0.3).toInt()

        //bitmap pointer
        val newWidth: Int
        val newHeight: Int
        val scale: Float

        // Scales by the longer side so it becomes fitPhoneSize. With circleSize 720 that side is
        // 216, so a 100x150 pointer gets scale 1.44 and becomes 144x216.
        scale = if (mBitmapPointerWidth > mBitmapPointerHeight) {
            fitPhoneSize.toFloat() / mBitmapPointerWidth
        } else {
            fitPhoneSize.toFloat() / mBitmapPointerHeight
        }

        newWidth = (mBitmapPointerWidth * scale).toInt()
        newHeight = (mBitmapPointerHeight * scale).toInt()
        mBitmapPointer = Bitmap.createScaledBitmap(mBitmapPointer!!, newWidth, newHeight, false)


        //icon out wheel
        var mBitmapIcon = BitmapFactory.decodeResource(resources, R.mipmap.aas)
        val sizeIcon = (circleSize / 4).toInt()
        this.mBitmapIcon = Bitmap.createScaledBitmap(mBitmapIcon, sizeIcon, sizeIcon, false)

        //head wheel
        mBitmapOptions = BitmapFactory.Options()
        // Decodes at half resolution before the header is rescaled to width sizeHeader (864 when
        // circleSize is 720), keeping its aspect ratio.
        mBitmapOptions.inSampleSize = 2
        sizeHeader = (circleSize * 1.2).toInt()
        mBitmapHeadWheel =
            BitmapFactory.decodeResource(resources, R.drawable.wheel_header, mBitmapOptions)
        val scaleHead = sizeHeader / mBitmapHeadWheel!!.width.toFloat()
        val newHeightHead = scaleHead * mBitmapHeadWheel!!.height
        mBitmapHeadWheel = Bitmap.createScaledBitmap(
            mBitmapHeadWheel!!,
            sizeHeader,
            newHeightHead.toInt(),
            false
        )
    }

    fun setListener(l: WheelListener?) {
        this.mListener = l
    }

    fun startRotate(pos: Int) {
        if (isPlaying) {
            return
        }

        if (mListener != null) {
            mListener!!.onStart()
        }

        val now = System.currentTimeMillis()
        // pos must be a valid index into the list built by setData, or this throws
        // IndexOutOfBoundsException.
        val selectTarget = mListPieInfo[pos]
        if (selectTarget != null) {
            // Turns the slice angle into a wheel rotation. A target degree of 45 gives -135, and
            // (-135 + 360) % 360 = 225.
            val desTarget = -selectTarget.getTargetDegree() - 90f
            mWheelSpeedUp = WheelSpeedTargetCalculator((desTarget + 360) % 360)
        }
        mPieSelector = selectTarget
        // Starts from the current rotateDegree, so a new spin continues from where the last one
        // stopped.
        mWheelSpeedUp.init(rotateDegree, now, 0F)
        mHandler.post(runRotateStep)
        mHandler.post(runStartStep)
        isPlaying = true
    }

    fun stopRotate() {
        mHandler.removeCallbacks(runRotateStep)
        // runStartStep reposts itself on every pass, so it must be taken off the queue here too.
        mHandler.removeCallbacks(runStartStep)

        // Maps the wheel rotation to the angle under the pointer. rotateDegree 30 gives (720 - 30
        // - 90) % 360 = 240, and 300 gives 330.
        val finalDegree: Float = Math.abs((720 - rotateDegree - 90) % 360)
        //kiểm tra xem pie info nào nằm trong góc selected
        for (pieInfo in mListPieInfo) {
            //find the pie info.
            if (pieInfo != null && pieInfo.isInAngle(finalDegree)) {
                // Cleared before onFinish so the listener may start another spin from inside the
                // callback; when no slice matches, the spin ends with no callback.
                isPlaying = false
                mListener?.onFinish(pieInfo)
                return
            }
        }
        isPlaying = false
    }

    private val runRotateStep = object : Runnable {
        override fun run() {
            // Each frame asks the calculator for the angle at the current time and redraws,
            // reposting until isSelected turns true.
            rotateDegree = mWheelSpeedUp.getCurrentDegree(System.currentTimeMillis())
            rotateDegree %= 360f
            invalidate()

            if (mWheelSpeedUp.isSelected) {
                stopRotate()
            } else {
                mHandler.post(this)
            }

        }
    }

    private val runStartStep = object : Runnable {
        override fun run() {
            mHandler.post(this)
        }
    }


    /**
     * Reads the whole display's metrics, not the view's size, and uses integer arithmetic. With
     * width 1080, "centerWidthScreen" gives 540 and "centerWidthScreenForShadow" gives
     * 1080*5/6*2/8 = 225. Unknown names give 0.
     */
    fun getScreenRatio(name: String): Float {
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        return when (name) {
            "centerWidthScreen" -> (width / 2).toFloat()
            "centerWidthScreenForShadow" -> (width * 5 / 6 * 2 / 8).toFloat()
            "mBitmapCircleWidth" -> (width * 14 / 15).toFloat()
            "mBitmapCircleHeight" -> (height * 1 / 8).toFloat()
            else -> 0f
        }
    }


    // numerator = tử số
    fun getSizeRatioFromScreenWidth(numerator: Int, denominator: Int): Float {
        // Multiplies before dividing in Int, so the result is truncated: 1080*4/6 = 720.
        return ((Resources.getSystem().displayMetrics.widthPixels) * numerator / denominator).toFloat()
    }

    fun getSizeRatioFromScreenHeight(numerator: Int, denominator: Int): Float {
        return ((Resources.getSystem().displayMetrics.heightPixels) * numerator / denominator).toFloat()

    }

    fun setIsDisplayHeaderSpin(isDisplayHeaderSpin: Boolean) {
        this.isDisplayHeaderSpin = isDisplayHeaderSpin
    }


    /**
     * Each slice gets 360*(1000/(10*n))/100 = 360/n degrees. With 8 items, 1000/80 = 12.5 and
     * 360*12.5/100 = 45. An empty list only clears the slices, and onDraw then draws nothing.
     */
    fun setData(infoList: List<CircleWheelInfo>) {
        val sumMoney = (10 * infoList.size).toFloat()

        mListPieInfo.clear()
        var lastDegree: Float = 0f
        val circleLogoSize = (circleSize / 4).toInt()

        for (info: CircleWheelInfo in infoList) {
            val curDegree = 360 * (1000 / sumMoney) / 100
            val pie = PieInfo(lastDegree, curDegree, info)
            // Image downloads run concurrently on viewScope and trigger a redraw only on success;
            // the slice is listed right away, without its image.
            viewScope.launch {
                val isSuccess = pie.downloadImage(context, circleLogoSize, circleLogoSize)
                if (isSuccess) postInvalidate()
            }

            mListPieInfo.add(pie)
            lastDegree += curDegree
        }
    }

    override fun onDraw(canvas: Canvas) {

        if (mListPieInfo.isEmpty()) {
            return
        }
        canvas.save()

        // Horizontal bounds span 1/6 to 5/6 of the screen width, and the height is circleSize (4/6
        // of the width), so the rect is square: 180..900 by 720 on a 1080-pixel screen.
        mRectWheelCircle.set(
            getSizeRatioFromScreenWidth(1, 6),
            circleTop,
            getSizeRatioFromScreenWidth(5, 6),
            circleTop + circleSize
        )

        mRectWheelContent.set(mRectWheelCircle)


        //Header wheel
        val ratioDiff = if (isDisplayHeaderSpin) {
            0.75f
        } else {
            0.6f
        }
        val scaleSize = width
        if (mBitmapHeadWheel != null) {
            // The backdrop starts ratioDiff times half the header height below the top and is as
            // tall as the view is wide.
            mRectWheelBG.set(
                0f,
                ratioDiff * (mBitmapHeadWheel!!.height / 2) - 0f,
                (0 + (scaleSize)).toFloat(),
                ratioDiff * (mBitmapHeadWheel!!.height / 2) + (scaleSize).toFloat() - 0f
            )

            if (mBitmapWheelSplash != null) {
                //draw splash
                canvas.drawBitmap(mBitmapWheelSplash!!, null, mRectWheelBG, null)
            }

            if (isDisplayHeaderSpin) {
                // Places the header top half a circleSize above the wheel's top edge: circleTop +
                // circleSize/2 - circleSize.
                val valueCenterY = (mRectWheelContent.centerY() - circleSize)

                //update hit box
                hitBoxHead.set(
                    mRectWheelContent.left - (Math.abs(mRectWheelContent.width() - mBitmapHeadWheel!!.width) / 2),
                    valueCenterY,
                    mRectWheelContent.left - (Math.abs(mRectWheelContent.width() - mBitmapHeadWheel!!.width) / 2) + mBitmapHeadWheel!!.width,
                    valueCenterY + mBitmapHeadWheel!!.height
                )

                //draw head spin
                canvas.drawBitmap(
                    mBitmapHeadWheel!!,
                    (mRectWheelContent.left - (Math.abs(mRectWheelContent.width() - mBitmapHeadWheel!!.width) / 2)),
                    valueCenterY,
                    null
                )
            }
        }

        //draw shadow.

        canvas.drawCircle(
            getScreenRatio("centerWidthScreen") + getScreenRatio("centerWidthScreenForShadow") / 10,
            mRectWheelCircle.centerY() + getScreenRatio("centerWidthScreenForShadow") / 10,
            (mRectWheelCircle.centerX() - mRectWheelCircle.left) * 97 / 100,
            paintShadow
        )

        // Everything until the matching restore turns with the wheel, including the border bitmap;
        // the pointer is drawn after the restore and stays fixed.
        canvas.rotate(rotateDegree, mRectWheelCircle.centerX(), mRectWheelCircle.centerY())

        //generate rotate pie
        for (pieInfo in mListPieInfo) {
            if (pieInfo == null) continue
            mPaint.color = pieInfo.color
            //draw disc.
            canvas.drawArc(
                mRectWheelContent,
                pieInfo.startAngle.toFloat(),
                (pieInfo.endAngle).toFloat(),
                true,
                mPaint
            )

            //draw circle logo.
            val fractionEndAngle = pieInfo.startAngle + pieInfo.endAngle
            // Works out to startAngle + endAngle/2, the middle of the slice: start 45 and end 45
            // give (45 + 90)/2 = 67.5.
            val averagePoint = pieInfo.startAngle + fractionEndAngle
            val valueAnglePosition = averagePoint / 2

            // The logo sits at a quarter of the rect width from the center, which is half the
            // radius, along the slice's mid angle.
            val cx =
                (mRectWheelCircle.centerX() + (mRectWheelCircle.width() / 4) * Math.cos(
                    Math.toRadians(
                        valueAnglePosition.toDouble()
                    )
                )).toFloat()
            val cy =
                (mRectWheelCircle.centerY() + (mRectWheelCircle.height() / 4) * Math.sin(
                    Math.toRadians(
                        valueAnglePosition.toDouble()
                    )
                )).toFloat()

            // Measures the logo's direction from the center and subtracts 90 degrees. For a mid
            // angle of 67.5 this gives -22.5, and the +180 below turns the image by 157.5.
            val degree = Math.toDegrees(
                (Math.atan2(
                    (cy.toDouble() - mRectWheelContent.centerY().toDouble()),
                    cx.toDouble() - mRectWheelContent.centerX().toDouble()
                ) - Math.PI / 2).toFloat().toDouble()
            ).toFloat()

            //draw pie image around the logo position
            if (mBitmapIcon != null) {
                val halfLogoWidth = mBitmapIcon!!.width / 2f
                val halfLogoHeight = mBitmapIcon!!.height / 2f
                canvas.save()
                // Moves the origin so mBitmapIcon's half size centers the image, then rotates and
                // shrinks it to 75% about that center. The image is drawn with the identity matrix
                // at this origin.
                canvas.translate(cx.toFloat() - halfLogoWidth, cy.toFloat() - halfLogoHeight)
                canvas.rotate(degree + 180, halfLogoWidth, halfLogoHeight)
                canvas.scale(0.75f, 0.75f, halfLogoWidth, halfLogoHeight)

                val image = pieInfo.image
                if (image != null) {
                    canvas.drawBitmap(image, matrixIcon, null)
                }
                canvas.restore()
            }
        }


        //draw circle border
        if (mBitmapCircle != null) {
            canvas.drawBitmap(mBitmapCircle!!, null, mRectWheelCircle, null)
        }

        canvas.restore()

        //draw pointer
        if (mBitmapPointer != null) {
            // Centers the pointer on the wheel center, outside the rotation.
            val centerX =
                (mRectWheelContent.centerX() - mBitmapPointer!!.width / 2)
            val y =
                (mRectWheelCircle.centerY() - mBitmapPointer!!.height / 2)
            canvas.drawBitmap(mBitmapPointer!!, centerX, y, null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        invalidate()
    }

    /**
     * A null theme stores null and downloads nothing, leaving the current bitmaps in place.
     */
    fun setCustomTheme(themeInfo: WheelThemeInfo?) {
        this.themeInfo = themeInfo
        themeInfo?.also {
            viewScope.launch {
                downloadThemeAsset(it.getAssetsUrl())
            }
        }
    }

    //region Event External
    fun submitWheelHeadClickExternal() {
        // Returns silently when no user or authorization is present. Otherwise it shows a progress
        // dialog that cannot be cancelled and is dismissed on both success and error.
        val appUserModel = AppConfig.getInstance().userInfoModel ?: return

        if (appUserModel.getAuthorizeModel() == null) return

        val dialog = ProgressDialog.show(
            context, "Request Link",
            "checking please with...", true, false
        )
        UserAPI.getApiService().submitSponsorActivity(
            appUserModel.getAuthorizeModel()!!.melnevexNumericId,
            WheelThemeController.getInstance().localStorage.adCampaingId.toString() + ""
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                override fun onError(errorInfo: ErrorInfo) {
                    dialog.dismiss()
                }

                override fun onComplete(result: ApiResult<BooleanModel>) {
                    dialog.dismiss()
                    // The theme link opens only after the sponsor request completes, and only if a
                    // theme is still set.
                    if (themeInfo != null) Util.openBrowser(context, themeInfo!!.getExternalUrl())
                }
            })
    }

    //endregion

    suspend fun downloadThemeAsset(info: AssetsUrlInfo) {
        // The destroy flag is checked only on entry; downloads already under way are stopped by
        // cancelling viewScope.
        if (isDestroy == true) {
            return
        }
        try {
            //header
            var bitmapTemp = downloadAssets(
                info.getHeader(),
                605,
                363,
                RequestOptions().centerCrop()
            )
            if (bitmapTemp != null) {
                // The header is resized to sizeHeader wide and sizeHeader*35/60 tall, so 864
                // becomes 504.
                mBitmapHeadWheel = Bitmap.createScaledBitmap(
                    bitmapTemp,
                    sizeHeader,
                    sizeHeader * 35 / 60,
                    false
                )
            }

            //wheel border
            mBitmapCircle = downloadAssets(
                info.getWheelBorder(),
                615,
                615,
                RequestOptions().fitCenter()
            )

            //wheel background
            mBitmapWheelSplash = downloadAssets(
                info.getWheelSplash(),
                getSizeRatioFromScreenWidth(1, 1).toInt(),
                getSizeRatioFromScreenHeight(1, 1).toInt(),
                RequestOptions().fitCenter()
            )

            //wheel pointer
            if (mBitmapPointer != null) {
                // Requests the new pointer at the current pointer size so it keeps the scaling
                // from init.
                bitmapTemp = downloadAssets(
                    info.getCenterArrow(),
                    mBitmapPointer!!.width,
                    mBitmapPointer!!.height
                )
                if (bitmapTemp != null) {
                    mBitmapPointer = bitmapTemp
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }

        postInvalidate()
    }

    suspend fun downloadAssets(
        url: String,
        width: Int,
        height: Int,
        options: RequestOptions = RequestOptions()
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Returns null for an empty URL. Otherwise futureTarget.get blocks this IO-dispatcher
        // thread until Glide delivers the bitmap or fails.
        if (!TextUtils.isEmpty(url)) {
            val futureTarget = Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .submit(width, height)
            futureTarget.get()
        } else null
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val fx = x.toFloat()
        val y = event.y.toInt()
        val fy = y.toFloat()

        if (event.action == MotionEvent.ACTION_DOWN) {
            //detect header wheel.
            if (themeInfo != null) {
                val valuePosX = fx
                val valuePosY = fy

                // Strict comparisons leave taps on the exact edge of the box outside it. Only
                // ACTION_DOWN is checked, and only while a theme is set.
                if (hitBoxHead.left < valuePosX && hitBoxHead.top < valuePosY) {
                    if (hitBoxHead.right > valuePosX && hitBoxHead.bottom > valuePosY) {
                        submitWheelHeadClickExternal()
                    }
                }
            }
        }
        // Always returns false, so the view never consumes touches and receives no further events
        // of the gesture.
        return false
    }

    fun destroy() {
        isDestroy = true
        // A cancelled scope starts no new coroutines, so setData image loads and setCustomTheme
        // downloads after this do nothing.
        viewScope.cancel()
        Glide.get(context).bitmapPool.clearMemory()
    }

    /**
     * onStart is called synchronously from startRotate before the first rotation step. onFinish
     * gets the slice under the pointer and is skipped when none matches.
     */
    interface WheelListener {
        fun onStart()
        fun onFinish(select: PieInfo?)
    }
}
