/*
 * Animates three fish swimming over a background image on a SurfaceView, drawing from its own
 * thread. The surface callbacks control that thread: creating the surface marks it ready and
 * starts a DrawThread, and destroying it clears the flag, then stops and joins the thread. Each
 * loop pass draws the background, then for each fish it moves the fish along its angle, respawns
 * it at a random spot once it drifts far off screen, fades it in and draws its next animation
 * frame. It then posts the canvas and sleeps. Positions, angles, alphas and frameIndex are fields
 * shared between the thread and the view.
 */
package com.prirozo.petsound.fishView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huanglaodao.voc.catsound.R;
import com.prirozo.petsound.ScreenUtils;
import java.io.IOException;
import java.io.InputStream;

import java.util.Random;

public class FishView extends SurfaceView implements SurfaceHolder.Callback
{
    //    add 安卓程序的资源句柄，这里代表当前activity
    public Context context;
    //    add 背景图
    public Bitmap background;
    //    定义一个存放鱼类帧动画的数组
    public Bitmap[] fish02Frames, fish06Frames, fish08Frames;
    //    add 界面宽度高度
    private int screenWidth;
    private int screenHeight;
    //    add 绘图线程的句柄
    public DrawThread drawThread;
    //    add 通过getHolder()获取的holder句柄。
    public SurfaceHolder holder;
    //    add 当前surface是否已经创建好
    private boolean surfaceReady;

    /**
     * Shared by all three fish and bumped once per fish, so each pass advances it by three and the
     * fish show different frames.
     */
    private int frameIndex = 0;
    //    add 当前绘制的画布
    public Canvas canvas;

    /**
     * Screen point where each fish bitmap's own origin is placed; set when the draw thread starts.
     */
    private float fish1X, fish1Y, fish2X, fish2Y, fish3X, fish3Y;
    /**
     * Pixels moved per drawn pass; with the 120 ms sleep there are at most about eight passes a
     * second, so 20 px gives up to about 160 px a second.
     */
    private float fish1Speed = 20;
    /**
     * Paint alpha, capped at 255; it starts almost transparent and is reset to 1 on every respawn.
     */
    private int fish1Alpha = 1;
    /**
     * Rotation in whole degrees, 0 to 359, used both to turn the bitmap and to set the direction
     * of travel.
     */
    private int fish1Angle = new Random().nextInt(360);

    private float fish2Speed = 25;
    private int fish2Alpha = 1;
    private int fish2Angle = new Random().nextInt(360);

    private float fish3Speed = 18;
    private int fish3Alpha = 1;
    private int fish3Angle = new Random().nextInt(360);
    Matrix matrix = new Matrix();

    public FishView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        holder = this.getHolder();
        holder.addCallback(this);
        surfaceReady = false;
        this.context = context;
        // All 31 bitmaps are decoded up front in the constructor, so the draw loop never decodes
        // resources.
        background = loadBitmap(R.drawable.nbg);

        int[] ids2 = new int[]{R.drawable.fish02_01,
                R.drawable.fish02_02,
                R.drawable.fish02_03,
                R.drawable.fish02_04,
                R.drawable.fish02_05,
                R.drawable.fish02_06,
                R.drawable.fish02_07,
                R.drawable.fish02_08,
                R.drawable.fish02_09,
                R.drawable.fish02_10};
        fish02Frames = new Bitmap[ids2.length];

        int[] ids6 = new int[]{R.drawable.fish06_01,
                R.drawable.fish06_02,
                R.drawable.fish06_03,
                R.drawable.fish06_04,
                R.drawable.fish06_05,
                R.drawable.fish06_06,
                R.drawable.fish06_07,
                R.drawable.fish06_08,
                R.drawable.fish06_09,
                R.drawable.fish06_10};
        fish06Frames = new Bitmap[ids6.length];

        int[] ids8 = new int[]{R.drawable.fish08_01,
                R.drawable.fish08_02,
                R.drawable.fish08_03,
                R.drawable.fish08_04,
                R.drawable.fish08_05,
                R.drawable.fish08_06,
                R.drawable.fish08_07,
                R.drawable.fish08_08,
                R.drawable.fish08_09,
                R.drawable.fish08_10};
        fish08Frames = new Bitmap[ids8.length];

        // One loop fills all three arrays, which works because each id table has ten entries.
        for (int i = 0; i < ids2.length; i++)
        {
            fish02Frames[i] = loadBitmap(ids2[i]);
            fish06Frames[i] = loadBitmap(ids6[i]);
            fish08Frames[i] = loadBitmap(ids8[i]);
        }
    }

    //    加载图片，做下是为了方便复用。
    public Bitmap loadBitmap(int resId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The stream is closed by try-with-resources, and an IOException yields null instead of a
        // bitmap.
        options.inPurgeable = true;
        options.inInputShareable = true;
        try (InputStream stream = getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    //    终止绘图线程的方法
    public void stopThread()
    {
        // Joins before clearing the field, so once this returns no drawing is in progress, and
        // startThread can make a fresh thread, since a Thread can be started only once.
        if (drawThread != null)
        {
            drawThread.stopAndJoin();
            drawThread = null;
        }
    }

    /**
     * 回收动画中图片素材的方法，这会有利于内存的回收。
     */
    public void recycleBitmaps()
    {
        // Call only after stopThread, because the draw loop keeps drawing these bitmaps and a
        // recycled bitmap cannot be drawn.
        if (background != null)
        {
            background.recycle();
            background = null;
        }
        if (fish02Frames != null && fish06Frames != null && fish08Frames != null)
        {
            // Indexes all three arrays with the first array's length, relying on their shared size
            // of ten.
            for (int i = 0; i < fish02Frames.length; i++)
            {
                fish02Frames[i].recycle();
                fish02Frames[i] = null;
                fish06Frames[i].recycle();
                fish06Frames[i] = null;
                fish08Frames[i].recycle();
                fish08Frames[i] = null;
            }
        }
    }

    public void startThread()
    {
        // Does nothing while a thread exists; a new one is started only if the surface is ready.
        if (drawThread == null)
        {
            drawThread = new DrawThread();
            if (surfaceReady)
            {
                drawThread.start();
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if (null != drawThread)
        {
            drawThread.resize(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Sets the flag before startThread, which starts the thread only when it sees the flag
        // true.
        surfaceReady = true;
        startThread();
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Stops drawing before the surface goes away, since the loop locks this surface's canvas
        // on every pass.
        surfaceReady = false;
        stopThread();
    }

    class DrawThread extends Thread
    {
        //    是否需要结束线程的标记位。
        private boolean stopped = false;

        // 设置结束标记并等待线程结束
        public void stopAndJoin()
        {
            // The loop checks this flag only at the start of each pass, so join waits for the
            // current frame and its 120 ms sleep to finish.
            this.stopped = true;
            try
            {
                join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        public void resize(int width, int height)
        {

        }

        @Override
        public void run()
        {
            super.run();
            // Uses the whole display size, not the surface size, for the spawn range and the
            // off-screen limits.
            screenHeight = ScreenUtils.getScreenHeight(context);
            screenWidth = ScreenUtils.getScreenWidth(context);
            //随机设置初始位置
            fish1X = new Random().nextInt(screenWidth - 100) + 50;
            fish1Y = new Random().nextInt(screenHeight - 100) + 50;

            fish2X = new Random().nextInt(screenWidth - 100) + 50;
            fish2Y = new Random().nextInt(screenHeight - 100) + 50;

            fish3X = new Random().nextInt(screenWidth - 100) + 50;
            fish3Y = new Random().nextInt(screenHeight - 100) + 50;

            while (!stopped)
            {
                canvas = holder.lockCanvas();
                canvas.drawBitmap(background, 0, 0, null);
                // Respawns only once the fish is more than 1000 px beyond an edge, so it swims
                // well out of view before reappearing faded out at a random spot and angle.
                if (fish1X < -1000 || fish1Y < -1000 || fish1Y > screenHeight + 1000 || fish1X > screenWidth + 1000)
                {
                    fish1X = new Random().nextInt(screenWidth - 100) + 50;
                    fish1Y = new Random().nextInt(screenHeight - 100) + 50;
                    fish1Alpha = 1;
                    fish1Angle = new Random().nextInt(360);

                }

                matrix.reset();
                // Rotates about the bitmap's origin, then moves that origin to the fish position,
                // so the turn does not shift the point being moved.
                matrix.setRotate(fish1Angle);
                // Subtracting cos and sin moves the fish opposite to its angle: at angle 0, x
                // falls by 20 each pass, and at 90, y falls by 20, which is upward on screen.
                fish1X = (float) (fish1X - fish1Speed * Math.cos(Math.toRadians(fish1Angle)));
                fish1Y = (float) (fish1Y - fish1Speed * Math.sin(Math.toRadians(fish1Angle)));
                matrix.postTranslate(fish1X, fish1Y);
                Paint fish1Paint = new Paint();
//              逐渐增加不透明度，实现淡入效果。
                fish1Alpha += 10;
                // Starting from 1 and adding 10, alpha reaches 251 after 25 passes and is capped
                // at 255 on the 26th, at least about three seconds of fade-in.
                fish1Alpha = fish1Alpha < 255 ? fish1Alpha : 255;
                fish1Paint.setAlpha(fish1Alpha);
                canvas.drawBitmap(fish02Frames[frameIndex++ % fish02Frames.length], matrix, fish1Paint);


                if (fish2X < -1000 || fish2Y < -1000 || fish2Y > screenHeight + 1000 || fish2X > screenWidth + 1000)
                {
                    fish2X = new Random().nextInt(screenWidth - 100) + 50;
                    fish2Y = new Random().nextInt(screenHeight - 100) + 50;
                    fish2Alpha = 1;
                    fish2Angle = new Random().nextInt(360);

                }

                matrix.reset();
                matrix.setRotate(fish2Angle);
                fish2X = (float) (fish2X - fish2Speed * Math.cos(Math.toRadians(fish2Angle)));
                fish2Y = (float) (fish2Y - fish2Speed * Math.sin(Math.toRadians(fish2Angle)));
                matrix.postTranslate(fish2X, fish2Y);
                Paint fish2Paint = new Paint();
//              逐渐增加不透明度，实现淡入效果。
                fish2Alpha += 10;
                fish2Alpha = fish2Alpha < 255 ? fish2Alpha : 255;
                fish2Paint.setAlpha(fish2Alpha);
                // The modulus uses fish02Frames' length, which equals fish06Frames' length of ten
                // entries.
                canvas.drawBitmap(fish06Frames[frameIndex++ % fish02Frames.length], matrix, fish2Paint);


                if (fish3X < -1000 || fish3Y < -1000 || fish3Y > screenHeight + 1000 || fish3X > screenWidth + 1000)
                {
                    fish3X = new Random().nextInt(screenWidth - 100) + 50;
                    fish3Y = new Random().nextInt(screenHeight - 100) + 50;
                    fish3Alpha = 1;
                    fish3Angle = new Random().nextInt(360);

                }

                matrix.reset();
                matrix.setRotate(fish3Angle);
                fish3X = (float) (fish3X - fish3Speed * Math.cos(Math.toRadians(fish3Angle)));
                fish3Y = (float) (fish3Y - fish3Speed * Math.sin(Math.toRadians(fish3Angle)));
                matrix.postTranslate(fish3X, fish3Y);
                Paint fish3Paint = new Paint();
//              逐渐增加不透明度，实现淡入效果。
                fish3Alpha += 10;
                fish3Alpha = fish3Alpha < 255 ? fish3Alpha : 255;
                fish3Paint.setAlpha(fish3Alpha);
                canvas.drawBitmap(fish08Frames[frameIndex++ % fish02Frames.length], matrix, fish3Paint);

//              提交画布内容
                holder.unlockCanvasAndPost(canvas);

                try
                {
                    // The 120 ms pause between passes sets the frame rate and so the effective
                    // swim speed.
                    Thread.sleep(120);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
