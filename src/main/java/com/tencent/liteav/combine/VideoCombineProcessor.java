/*
 * Composes two video frames into one picture on a dedicated OpenGL ES 2 render thread and shows it
 * on an output Surface. Any thread posts RenderTasks into taskQueue. The RenderThread sets up EGL,
 * the two texture providers and the drawer, then loops: it runs one task per pass, swaps buffers
 * when the task reports that it drew, and hands a processed frame to the FrameListener through
 * releaseFrames. combineFrames blocks its caller on lock until the render thread signals. start
 * must come before any posting; stop ends the loop, clears the queue, wakes waiters and releases
 * the providers and drawer.
 */
package com.tencent.liteav.combine;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.tencent.liteav.basic.geometry.ImageRect;
import com.tencent.liteav.basic.image.ImageItem;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.combine.listener.FrameListener;
import com.tencent.liteav.filter.CombineFilter;
import com.tencent.liteav.frame.VideoFrame;
import com.tencent.liteav.process.callback.FrameReadyCallback;
import com.tencent.liteav.utils.TextureUtil;
import com.tencent.ugc.TXVideoEditConstants.TXAbsoluteRect;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VideoCombineProcessor {
    /**
     * Holds all EGL state and uses it only inside its own run, including tasks run from there. The
     * owner is held through a WeakReference, so the thread alone does not keep the processor
     * reachable. The init, drawer and task calls on the owner are each wrapped, so an exception is
     * printed and the thread goes on.
     */
    private static class RenderThread extends Thread {
        private EGL10 egl;
        private EGLDisplay eglDisplay;
        private EGLContext eglContext;
        private EGLSurface eglSurface;
        private EGLConfig eglConfig;

        private WeakReference<VideoCombineProcessor> ownerRef;
        private WeakReference<Surface> surfaceRef;

        /**
         * Cleared by requestStop from another thread; the loop checks it once per pass.
         */
        private boolean running = false;
        RenderThread(VideoCombineProcessor owner) {
            ownerRef = new WeakReference<VideoCombineProcessor>(owner);
        }

        @Override
        public void run() {
            setName("TXVideoRenderThread for VideoSourceProcessor" + this.getId());
            TXCLog.d("TXVideoRenderThread", "TXVideoRenderThread init");
            try {
                running = true;
                initEgl();
                initOwnerTextures();
                startOwnerDrawer();
                // In each pass the loop runs at most one queued task and presents the frame only
                // if that task returned true. It then lets the owner report and clear its frames.
                // running is checked last, so a pass that has started always finishes.
                while(true) {
                    if (runOwnerTask()) {
                        if (egl != null && eglDisplay != null && eglSurface != null) {
                            egl.eglSwapBuffers(eglDisplay, eglSurface);
                        }
                    }
                    releaseOwnerFrames();
                    if (!running) {
                        break;
                    }
                }
                // The drawer is released while the EGL context from initEgl still exists, before
                // destroyEgl tears it down.
                stopOwnerDrawer();
                destroyEgl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                TXCLog.d("TXVideoRenderThread", "TXVideoRenderThread cancel");
            }
        }

        private void requestStop() {
            running = false;
        }

        private void initOwnerTextures() {
            try {
                VideoCombineProcessor owner = ownerRef.get();
                if (owner != null) {
                    owner.initTextures();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void startOwnerDrawer() {
            try {
                VideoCombineProcessor owner = ownerRef.get();
                if (owner != null) {
                    owner.startDrawer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void stopOwnerDrawer() {
            try {
                VideoCombineProcessor owner = ownerRef.get();
                if (owner != null) {
                    owner.stopDrawer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void releaseOwnerFrames() {
            if (ownerRef != null) {
                ownerRef.get().releaseFrames();
            }
        }

        /**
         * Returns the task's own result, or false when the queue was empty, the owner is gone or
         * the task threw.
         */
        private boolean runOwnerTask() {
            try {
                if (ownerRef != null) {
                    VideoCombineProcessor owner = ownerRef.get();
                    if (owner != null) {
                        return owner.runPendingTask();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Creates the display, config and context even without an output Surface. In that case no
         * surface is made current and eglSurface stays null, so run skips swapping until a
         * setOutput task calls initSurface.
         */
        private void initEgl() {
            VideoCombineProcessor owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            egl = (EGL10) EGLContext.getEGL();
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            int[] version = new int[2];
            egl.eglInitialize(eglDisplay, version);

            // May be null when no config matches the attributes from getEglConfigAttribs.
            eglConfig = chooseEglConfig();
            // EGL_CONTEXT_CLIENT_VERSION with value 2 requests an OpenGL ES 2 context, matching
            // EGL_OPENGL_ES2_BIT in the config attributes.
            eglContext = createEglContext(egl, eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT);

            Surface surface = owner.getOutputSurface();
            if (surface == null || !surface.isValid()) {
                TXCLog.w("TXVideoRenderThread", "no output Surface found! surface:" + surface);
                return;
            }

            surfaceRef = new WeakReference<Surface>(surface);
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surface, null);
            TXCLog.w("TXVideoRenderThread", "vrender: init egl @context=" + eglContext+",surface="+eglSurface);
            // Errors from creating or binding the window surface are printed, not rethrown, so the
            // thread keeps looping without a current surface.
            try{
                if(eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                    throw new RuntimeException("GL error:" + GLUtils.getEGLErrorString(egl.eglGetError()));
                }

                if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    throw new RuntimeException("GL Make current Error" + GLUtils.getEGLErrorString(egl.eglGetError()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unbinds first, then destroys the context and any surface and terminates the display; it
         * runs once, after the loop ends.
         */
        private void destroyEgl() {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(eglDisplay, eglContext);
            if(eglSurface != null) {
                egl.eglDestroySurface(eglDisplay, eglSurface);
            }

            egl.eglTerminate(eglDisplay);

            surfaceRef = null;

            TXCLog.w("TXVideoRenderThread", "vrender: uninit egl @context=" + eglContext+",surface="+eglSurface);
        }

        /**
         * Runs on the render thread from the task that setOutput posts. The same Surface object as
         * before is ignored; otherwise the old EGL surface is destroyed and a new one is created
         * and made current, and failures are logged.
         */
        private void initSurface(Surface surface) {
            try {
                if (surfaceRef != null) {
                    Surface oldSurface = surfaceRef.get();
                    if (oldSurface == surface) {
                        TXCLog.w("TXVideoRenderThread", "vrender: ignore initSurface @" + surface);
                        return;
                    }
                }

                destroySurface();
                surfaceRef = new WeakReference<>(surface);
                eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surface, null);
                if(eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                    throw new RuntimeException("GL error:" + GLUtils.getEGLErrorString(egl.eglGetError()));
                }
                if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    throw new RuntimeException("GL Make current Error" + GLUtils.getEGLErrorString(egl.eglGetError()));
                }

                TXCLog.w("TXVideoRenderThread", "vrender: init surface sucess @context=" + eglContext+",surface="+eglSurface);
            } catch (Exception e) {
                TXCLog.w("TXVideoRenderThread", "vrender: init surface fail @context=" + eglContext+",surface="+eglSurface);
                e.printStackTrace();
            }
        }

        private void destroySurface() {
            try {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

                // After the unbind the old surface is no longer current; setting the field to
                // EGL_NO_SURFACE keeps a second call from destroying it again.
                if(eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    eglSurface = EGL10.EGL_NO_SURFACE;
                }

                TXCLog.w("TXVideoRenderThread", "vrender: destroy surface sucess @context=" + eglContext+",surface="+eglSurface);
            } catch (Exception e) {
                TXCLog.w("TXVideoRenderThread", "vrender: destroy surface fail @context=" + eglContext+",surface="+eglSurface);
                e.printStackTrace();
            }
        }

        /**
         * Called with EGL_NO_CONTEXT as share, so the new context shares no objects with another
         * one.
         */
        private EGLContext createEglContext(EGL10 egl, EGLDisplay display, EGLConfig config, EGLContext share) {
            int[] contextAttribs = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            return egl.eglCreateContext(display, config, share, contextAttribs);
        }

        /**
         * Asks for at most one matching config; throws if the query itself fails and returns null
         * if it succeeds with no match.
         */
        private EGLConfig chooseEglConfig() {
            int[] configsNum = new int[1];
            EGLConfig[] configs = new EGLConfig[1];
            int[] configSpec = getEglConfigAttribs();
            if (!egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, configsNum)) {
                throw new IllegalArgumentException("Failed to choose config:" + GLUtils.getEGLErrorString(egl.eglGetError()));
            }
            return configsNum[0] > 0 ? configs[0] : null;
        }
        /**
         * 8 bits each for red, green, blue and alpha (32 bits per pixel), with no depth or stencil
         * buffer.
         */
        private int[] getEglConfigAttribs() {
            return new int[] {
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_DEPTH_SIZE, 0,
                    EGL14.EGL_STENCIL_SIZE, 0,
                    EGL14.EGL_NONE
            };
        }
    }

    /**
     * Work queued for the render thread; returning true tells the loop that the task drew into the
     * surface and that eglSwapBuffers should run.
     */
    public interface RenderTask {
        /**
         * 执行Task
         */
        boolean execute();
    }
    private WeakReference<FrameListener> frameListenerRef;
    /**
     * These fields and the second* ones hold the last sizes and rotations seen by drawCombined,
     * with width and height swapped at 90 and 270 degrees; they are compared on each draw to
     * detect a change.
     */
    private int firstWidth = 0;
    private int firstHeight = 0;
    private int firstRotation = 0;
    /**
     * Texture ids from the latest updateTexture for each stream; -1 means no texture was produced.
     */
    private int firstTextureId = -1;
    /**
     * Wall-clock time of the last successful texture update per stream; releaseFrames reports
     * whichever frame updated later.
     */
    private long firstFrameTime;
    private int secondWidth;
    private int secondHeight;
    private int secondRotation;
    private int secondTextureId = -1;
    private long secondFrameTime;

    private Surface outputSurface;
    private RenderThread renderThread;
    private FirstTextureProvider firstProvider;
    private SecondTextureProvider secondProvider;
    private CombineDrawer drawer;
    private FrameReadyCallback frameCallback;

    /**
     * Guarded by synchronizing on the queue itself; it is filled from any thread and drained only
     * by the render thread.
     */
    private final Queue<RenderTask> taskQueue = new LinkedList<>();
    private CombineFilter combineFilter;

    private List<TXAbsoluteRect> rects;

    /**
     * Set by the combine task and cleared by releaseFrames in the same render-thread pass.
     */
    private VideoFrame firstFrame;
    private VideoFrame secondFrame;
    private Object lock = new Object();
    /**
     * Output size from setRects, used for the drawer's video size and for the combine filter's
     * input and output.
     */
    private int outWidth;
    private int outHeight;

    /**
     * Creates the providers, drawer and filter; their GL setup happens later on the render thread,
     * in initTextures and startDrawer.
     */
    public VideoCombineProcessor(Context context) {
        firstProvider = new FirstTextureProvider(context);
        secondProvider = new SecondTextureProvider(context);
        drawer = new CombineDrawer(false);
        combineFilter = new CombineFilter(context);
    }

    /**
     * Held weakly: if nothing else keeps the listener reachable, it can be collected, and frames
     * then stop being reported.
     */
    public void setFrameListener(FrameListener frameListener) {
        frameListenerRef = new WeakReference<FrameListener>(frameListener);
    }


    /**
     * 设置监听器
     */
    public void setFrameCallback(FrameReadyCallback listener) {
        frameCallback = listener;
    }

    private void notifyFrameReady() {
        if(frameCallback != null) {
            frameCallback.onFrameReady();
        }
    }

    /**
     * If a previous thread is still alive this only logs; otherwise a new thread starts, followed
     * by both providers.
     */
    public void start() {
        if (renderThread != null && renderThread.isAlive()) {
            TXCLog.e("TXCombineProcess", "pre render thread must be stoped first before create another!");
            return;
        }

        renderThread = new RenderThread(this);
        renderThread.start();

        firstProvider.start();
        secondProvider.start();
    }

    /**
     * Sets only the drawer's surface size; the combine output size comes from setRects.
     */
    public void setOutputSize(int width, int height) {
        drawer.setSurfaceSize(width, height);
    }

    public SurfaceTexture getFirstTexture() {
        return firstProvider.getSurfaceTexture();
    }

    public SurfaceTexture getSecondTexture() {
        return secondProvider.getSurfaceTexture();
    }

    /**
     * The posted no-op returns false, so the pass that runs it swaps nothing. join gives up after
     * 1000 ms, and the rest of stop runs either way.
     */
    public void stop() {
        if (renderThread != null) {
            if (renderThread.isAlive()) {
                renderThread.requestStop();
                postTask(new RenderTask() {
                    @Override
                    public boolean execute() {
                        return false;
                    }
                });
                try {
                    renderThread.join(1000);
                } catch (InterruptedException e) {
                    TXCLog.e("TXCombineProcess", "render thread join exception:" + e);
                    e.printStackTrace();
                }
            }
            synchronized (taskQueue) {
                taskQueue.clear();
            }
            // a combineFrames caller whose task was cleared is released
            signalFrameDone();
            renderThread = null;
        }
        firstProvider.release();
        secondProvider.release();
        drawer.release();
    }

    /**
     * 设置输出
     */
    public void setOutput(Surface surface) {
        TXCLog.w("TXCombineProcess", "setOutput: " + surface + ", isvalid = " + (surface != null && surface.isValid()));
        // A null Surface is ignored. When the render thread is not running, postTask fails but
        // outputSurface is still stored, so the initEgl of the next start binds it.
        if (surface != null) {
            if (outputSurface == surface) {
                TXCLog.w("TXCombineProcess", "output SurfaceTexture is the same");
            } else {
                outputSurface = surface;
                postTask(new RenderTask() {
                    @Override
                    public boolean execute() {
                        if (renderThread != null) {
                            renderThread.initSurface(outputSurface);
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * The list is stored, not copied. combineTextures needs at least two entries: index 0 places
     * the first frame and index 1 the second, and only those two are used.
     */
    public void setRects(List<TXAbsoluteRect> rects, int width, int height) {
        this.rects = rects;
        this.outWidth = width;
        this.outHeight = height;
    }

    /**
     * Blocks the caller until the render thread signals. If posting fails because the thread is
     * not running, it returns at once without waiting.
     */
    public void combineFrames(final VideoFrame frame1, final VideoFrame frame2) {
        // A missing frame returns at once, without posting or waiting.
        if (frame1 == null || frame2 == null) {
            return;
        }

        // The task is posted while this thread holds lock, and signalFrameDone also needs lock. So
        // the render thread cannot signal until this thread is inside lock.wait(), and the wake-up
        // cannot be lost before waiting starts.
        synchronized (lock) {
            if (!postTask(new RenderTask() {
                @Override
                public boolean execute() {
                    firstFrame = frame1;
                    secondFrame = frame2;
                    // When flag bit 4 is set the frames are still recorded, so releaseFrames
                    // reports them, but no drawing is done; the caller is still released.
                    if ((frame1.getFlags() & 4) != 0) {
                        signalFrameDone();
                        return false;
                    }

                    return drawCombined(frame1, frame2);
                }
            })) {
                return;
            }
            try {
                // Any notifyAll on lock wakes this thread, including one meant for another caller
                // or sent from stop; an interrupt is printed and the method returns.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


    private void startDrawer() {
        drawer.init();
    }

    private void stopDrawer() {
        if (drawer != null) {
            drawer.release();
        }
    }

    /**
     * notifyAll wakes every waiting combineFrames caller, not only the one whose task ran.
     */
    private void signalFrameDone() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Called after every loop pass. Reports a frame only when both were set and a listener is
     * still reachable: the first frame if its texture updated strictly later, else the second, so
     * equal times such as both 1000 ms pick the second. Both fields are cleared either way.
     */
    private void releaseFrames() {
        if (firstFrame != null && secondFrame != null && frameListenerRef != null && frameListenerRef.get() != null) {
            if (firstFrameTime > secondFrameTime) {
                frameListenerRef.get().onFrameProcessed(firstFrame);
            } else {
                frameListenerRef.get().onFrameProcessed(secondFrame);
            }
        }
        firstFrame = null;
        secondFrame = null;
    }

    private Surface getOutputSurface() {
        return outputSurface;
    }

    private void initTextures() {
        firstProvider.init();
        secondProvider.init();
    }

    /**
     * The alive check and the add share the queue monitor with runPendingTask; returns false
     * instead of queuing when no thread is running.
     */
    public boolean postTask(RenderTask task) {
        synchronized (taskQueue) {
            if (renderThread != null && renderThread.isAlive()) {
                taskQueue.add(task);
                return true;
            } else {
                TXCLog.w("TXCombineProcess", "render thread is not alive");
            }
            return false;
        }
    }

    /**
     * Takes one task per call and warns when a backlog exists; it runs the task outside the queue
     * monitor, so posting is not blocked while drawing.
     */
    private boolean runPendingTask() {
        RenderTask task = null;
        synchronized (taskQueue) {
            if (taskQueue.isEmpty()) {
                return false;
            }
            if (taskQueue.size() > 1) {
                TXCLog.w("TXCombineProcess", "input frame too fast! task size = " + taskQueue.size() + " > 1");
            }
            task = taskQueue.poll();
        }

        return task != null && task.execute();
    }

    /**
     * Runs on the render thread. Returns true only when both textures were updated and the combine
     * was attempted; the waiting caller is signaled on every path.
     */
    protected boolean drawCombined(VideoFrame frame1, VideoFrame frame2) {
        TXCLog.d("TXCombineProcess", "===onDrawFrame===");
        // A first frame without a positive size is skipped, and the caller is still signaled.
        if (frame1 == null || frame1.getWidth() <= 0 || frame1.getHeight() <= 0) {
            signalFrameDone();
            return false;
        }
        // A change in either frame's size or rotation refreshes the cached values and the drawer's
        // video size.
        boolean isTypeChange = (firstWidth != frame1.getWidth());
        isTypeChange = isTypeChange || firstHeight != frame1.getHeight();
        isTypeChange = isTypeChange || firstRotation != frame1.getRotation();

        isTypeChange = isTypeChange || secondWidth != frame2.getWidth();
        isTypeChange = isTypeChange || secondHeight != frame2.getHeight();
        isTypeChange = isTypeChange || secondRotation != frame2.getRotation();

        if (isTypeChange) {
            firstWidth = frame1.getWidth();
            firstHeight = frame1.getHeight();
            firstRotation = frame1.getRotation();

            secondWidth = frame2.getWidth();
            secondHeight = frame2.getHeight();
            secondRotation = frame2.getRotation();
            // The stored size is rotated: a 1280x720 frame with rotation 90 is kept as width 720
            // and height 1280.
            if (firstRotation == 90 || firstRotation == 270) {
                firstWidth = frame1.getHeight();
                firstHeight = frame1.getWidth();
            }

            if (secondRotation == 90 || secondRotation == 270) {
                secondWidth = frame2.getHeight();
                secondHeight = frame2.getWidth();
            }

            // The drawer gets the output size from setRects, not the size of either frame.
            drawer.setVideoSize(outWidth, outHeight);
        }
        // A time is recorded only for a texture that updated, and these times decide which frame
        // releaseFrames reports.
        firstTextureId = firstProvider.updateTexture(frame1);
        if (firstTextureId != -1) {
            firstFrameTime = System.currentTimeMillis();
        }

        secondTextureId = secondProvider.updateTexture(frame2);
        if (secondTextureId != -1) {
            secondFrameTime = System.currentTimeMillis();
        }
        // Called after both updates, whether or not they succeeded.
        notifyFrameReady();
        if (firstTextureId == -1 || secondTextureId == -1) {
            signalFrameDone();
            return false;
        }

        TXCLog.i("TXCombineProcess", "===onCombineVideo===: frame pts = " + frame1.getPts() + ", frame2 pts = " + frame2.getPts());

        int outTextureId = combineTextures(firstTextureId, secondTextureId, frame1, frame2);

        // Called even when the combine returned -1; only the drawing step depends on a valid
        // texture.
        TextureUtil.handleOutput(outTextureId, outWidth, outHeight);

        if (outTextureId != -1) {
            drawer.draw(outTextureId);
        }

        signalFrameDone();
        // Returns true after a combine attempt even if it produced no texture, so the loop still
        // swaps buffers.
        return true;
    }

    /**
     * Each ImageItem takes its rect's width and height from the source origin and places it at the
     * rect's x and y. For example, rect 1 at x 360, y 0, 360 by 640 gives a source built from (0,
     * 0, 360, 640) and a destination from (360, 0, 360, 640). The filter's input and output are
     * both outWidth by outHeight, and -1 is returned when there are fewer than two rects.
     */
    private int combineTextures(int textureId1, int textureId2, VideoFrame frame1, VideoFrame frame2) {
        int retValue = -1;
        if (rects.size() < 2) {
            Log.w("TXCombineProcess", "join picture must has two TXAbsoluteRect!!!");
            return retValue;
        }

        TXAbsoluteRect absoluteRect = rects.get(0);

        ImageItem[] imgItemList = new ImageItem[2];

        ImageItem item = new ImageItem();
        item.textureId = textureId1;
        item.format = 0;
        item.width = absoluteRect.width;
        item.height = absoluteRect.height;
        item.srcRect = new ImageRect(0, 0, absoluteRect.width, absoluteRect.height);
        item.dstRect = new ImageRect(absoluteRect.x, absoluteRect.y, absoluteRect.width, absoluteRect.height);
        imgItemList[0] = (item);

        absoluteRect = rects.get(1);
        item = new ImageItem();
        item.textureId = textureId2;
        item.format = 0;
        item.width = absoluteRect.width;
        item.height = absoluteRect.height;
        item.srcRect = new ImageRect(0, 0, absoluteRect.width, absoluteRect.height);
        item.dstRect = new ImageRect(absoluteRect.x, absoluteRect.y, absoluteRect.width, absoluteRect.height);
        imgItemList[1] = (item);

        combineFilter.setInputSize(outWidth, outHeight);
        combineFilter.setOutputSize(outWidth, outHeight);
        return combineFilter.combine(imgItemList, 0);
    }
}
