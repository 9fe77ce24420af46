/*
 * Draws the home-screen clean panel and drives its scan animation and the byte counter shown in
 * the title text. The constructor inflates the layout, wires the ripple, scan and center views,
 * and sets up a looping one-second animator. It then posts refreshState, which reads
 * JunkCleanState into one of three states. State 0 posts startScan, which starts the scanner and
 * the animator. Each animator frame runs updateProgress, which moves currentProgress toward
 * targetTotal and stops the visuals once scanning is false and the target is reached.
 * updateBottomText formats whichever figure the current state calls for.
 */
package com.lorvono.landroids.acts.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.eemain.home.center.clean.CenterView;
import com.oh.app.eemain.home.center.clean.RippleView;
import com.oh.app.eemain.home.center.clean.ScanView;
import com.oh.app.view.GradientView;

public final class CleanProgressView
extends FrameLayout {

    public static final String LABEL = StringDecoder.decode("");
    /**
     * Byte count shown in the title while scanning; updateProgress keeps it at or below
     * targetTotal.
     */
    public long currentProgress;
    /**
     * Set by startScan so that a second call does nothing; updateProgress only stops the scan
     * visuals and the animator while this is false.
     */
    public boolean scanning;
    public Function1<? super Integer, NoResult> cleanAction;
    /**
     * Byte total the counter climbs toward; state 1 loads it from JunkScanner.totalSize.
     */
    public long targetTotal;
    /**
     * Starts at -1, which matches none of the three computed states, so the first updateState call
     * always applies one.
     */
    public int state = -1;
    public GradientView gradientView;
    public TextView titleView;
    public TextView actionView;
    public RippleView rippleView;
    public ScanView scanView;
    public CenterView centerView;
    /**
     * Loops forever (repeat count -1), so updateProgress must cancel it explicitly once the
     * counter reaches the target.
     */
    public ValueAnimator progressAnimator;

    /**
     * Runs on every frame of progressAnimator and ignores the animator's value, moving the counter
     * by a fixed step chosen from the remaining distance.
     */
    public static final void updateProgress(final CleanProgressView self, final ValueAnimator it) {
        Preconditions.checkNotNull(self, StringDecoder.decode(""));
        long job = self.currentProgress;
        // The step grows with the remaining distance to the target
        long step = self.targetTotal - job;
        // Example: target 5,000,000 and counter 0 leave 5,000,000, which falls in the 4,194,304
        // band; the next frame has 805,696 left and steps 4096. A counter already past the target
        // gives a negative remainder and lands here with step 100.
        if (step < 1024L) {
            step = 100L;
        } else if (step < 1048576L) {
            step = 4096L;
        } else {
            step = step < 1073741824L ? 4194304L : 4294967296L;
        }

        job += step;
        self.currentProgress = job;
        long target = self.targetTotal;
        // Within 512,000 bytes of the target the counter is clamped, and the scan and center views
        // stop scanning early, before the number finally lands.
        if (job >= target - 512000L) {
            if (job > target) {
                self.currentProgress = target;
            }

            if (!self.scanning) {
                ScanView scanView = self.scanView;
                if (scanView == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }

                scanView.running = false;
                StringDecoder.decode("");
                StringDecoder.decode("");
                CenterView centerView = self.centerView;
                if (centerView == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }

                centerView.setScanning(false);
            }
        }

        // Read again because the clamp above may have changed currentProgress.
        job = self.currentProgress;
        target = self.targetTotal;
        if (job >= target) {
            self.currentProgress = target;
            if (!self.scanning) {
                ValueAnimator animator = self.progressAnimator;
                if (animator == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }

                // Cancelled only when the scan has finished and the counter has reached the
                // target; without this the looping animator would run forever.
                animator.cancel();
            }
        }

        self.updateBottomText(self.currentProgress);
    }

    /**
     * Starts the scan view animation, registers a timer listener carrying the start time, starts
     * JunkScanner and starts the progress animator, doing all of this at most once while scanning
     * stays true.
     */
    public static final void startScan(CleanProgressView self) {
        Preconditions.checkNotNull(self, StringDecoder.decode(""));
        if (!self.scanning) {
            self.scanning = true;
            ScanView scanView = self.scanView;
            if (scanView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            scanView.running = true;
            ValueAnimator timer = scanView.animator;
            if (timer == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            // Restarts the scan animation, and tells its listener, only when it is not already
            // running.
            if (!timer.isRunning()) {
                ValueAnimator scanAnimator = scanView.animator;
                if (scanAnimator == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }

                scanAnimator.start();
                ScanView.ScanListener listener = scanView.scanListener;
                if (listener != null) {
                    listener.onScanStart();
                }
            }

            long startTime = System.currentTimeMillis();
            JunkScanner scanner = JunkScanner.INSTANCE;
            ScanTimerListener timerListener = new ScanTimerListener(self, startTime);
            if (scanner == null) {
                throw null;
            }

            Preconditions.checkNotNull(timerListener, StringDecoder.decode(""));
            // The listener is added before the scan starts, so no scanner callback can fire before
            // it is registered.
            JunkScanner.listeners.add(timerListener);
            JunkScanner.INSTANCE.startScan();
            ValueAnimator valueAnimator = self.progressAnimator;
            if (valueAnimator == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            valueAnimator.start();
        }
    }

    /**
     * In state 2 the argument is ignored and the text shows used and total device storage; in
     * every other state it shows the given byte count.
     */
    public final void updateBottomText(long currentProgress) {
        if (this.state == 2) {
            long total = StorageStats.getTotalBytes();
            // Used space is total minus free bytes, and all spaces are removed from both formatted
            // sizes before they go into the string resource.
            String used = StringUtils.replace(FileSizeFormatter.INSTANCE.format(total - StorageStats.getFreeBytes(), true), " ", "", false, 4);
            String totalText = StringUtils.replace(FileSizeFormatter.INSTANCE.format(total, true), " ", "", false, 4);
            TextView finishText = this.titleView;
            if (finishText != null) {
                finishText.setText(this.getContext().getString(R.string.main_home_scan_bottom_storage_info_title, used, totalText));
            }
        } else {
            TextView expText = this.titleView;
            if (expText != null) {
                expText.setText(this.getContext().getString(R.string.main_home_scan_bottom_title, FileSizeFormatter.INSTANCE.format(currentProgress, true)));
            }
        }

    }

    /**
     * Maps JunkCleanState to 2 when cleaned, otherwise 1 when scanning, otherwise 0, giving
     * cleaned priority. It then restyles the gradient, center and scan views to match.
     */
    public final void updateState() {
        int s = JunkCleanState.INSTANCE.isCleaned() ? 2 : (JunkCleanState.INSTANCE.isScanning() ? 1 : 0);
        // Leaves the views alone when the state has not changed, so repeated calls do not restart
        // the scan.
        if (this.state == s) {
            return;
        }
        this.state = s;
        Preconditions.concat(StringDecoder.decode(""), this.state);
        GradientView gradient;
        CenterView center;
        ScanView scan;
        TextView action;
        switch (this.state) {
        case 0:
            gradient = this.gradientView;
            if (gradient != null) {
                gradient.applyColors(false, false);
            }

            center = this.centerView;
            if (center == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            center.applyTheme(false, false);
            center = this.centerView;
            if (center == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            center.setQuietBreath(false);
            scan = this.scanView;
            if (scan == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            scan.setReversed(false, false);
            // Posted rather than called directly, so the scan starts on a later pass of the UI
            // thread's message queue.
            this.post(() -> startScan(this));
            action = this.actionView;
            if (action != null) {
                // 8 is View.GONE; the action view is shown (0, View.VISIBLE) only in state 1.
                action.setVisibility(8);
            }
            break;
        case 1:
            gradient = this.gradientView;
            if (gradient != null) {
                gradient.applyColors(true, false);
            }

            center = this.centerView;
            if (center == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            center.applyTheme(true, false);
            scan = this.scanView;
            if (scan == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            scan.setReversed(true, false);
            center = this.centerView;
            if (center == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            center.setQuietBreath(false);
            JunkScanner.INSTANCE.loadResults();
            if (JunkScanner.INSTANCE == null) {
                throw null;
            }

            // The results are loaded first, so the total read here reflects them, and the text
            // shows that total at once.
            this.targetTotal = JunkScanner.totalSize.get();
            this.updateBottomText(this.targetTotal);
            action = this.actionView;
            if (action != null) {
                action.setVisibility(0);
            }
            break;
        case 2:
            gradient = this.gradientView;
            if (gradient != null) {
                gradient.applyColors(false, false);
            }

            center = this.centerView;
            if (center == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            center.applyTheme(false, false);
            scan = this.scanView;
            if (scan == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            scan.setReversed(false, false);
            center = this.centerView;
            if (center == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }

            center.setQuietBreath(true);
            // In state 2 the argument is ignored and the storage summary is shown.
            this.updateBottomText(0L);
            action = this.actionView;
            if (action != null) {
                action.setVisibility(8);
            }
            break;
        }
    }

    /**
     * Applies the current state and then logs one of two events, depending on whether the state is
     * 0.
     */
    public static final void refreshState(final CleanProgressView self) {
        Preconditions.checkNotNull(self, StringDecoder.decode(""));
        self.updateState();
        if (self.state == 0) {
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    public final void setCleanAction(Function1<? super Integer, NoResult> cleanAction) {
        Preconditions.checkNotNull(cleanAction, StringDecoder.decode(""));
        this.cleanAction = cleanAction;
    }

    /**
     * All four arguments must be non-null. The panel keeps the gradient and the two text views it
     * is given, while the ripple, scan and center views come from its own layout.
     */
    public CleanProgressView(final Context context, GradientView gradientView, TextView titleView, TextView actionView) {
        super(context);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(gradientView, StringDecoder.decode(""));
        Preconditions.checkNotNull(titleView, StringDecoder.decode(""));
        Preconditions.checkNotNull(actionView, StringDecoder.decode(""));
        this.gradientView = gradientView;
        this.titleView = titleView;
        this.actionView = actionView;
        // When attachToRoot is true, inflate returns the root, so view is this panel itself.
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_clean_view, this, true);
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        // Screens at least as wide as 9:16 move the content up a little
        if ((float) ScreenUtils.getScreenWidth() / (float) this.getResources().getDisplayMetrics().heightPixels >= 0.5625F) {
            view.setTranslationY(ScreenUtils.dp(-15));
        }

        View found = view.findViewById(R.id.ripple_view);
        Preconditions.checkParameterNotNull(found, StringDecoder.decode(""));
        this.rippleView = (RippleView) found;
        found = view.findViewById(R.id.scan_view);
        Preconditions.checkParameterNotNull(found, StringDecoder.decode(""));
        this.scanView = (ScanView) found;
        found = view.findViewById(R.id.clean_view);
        Preconditions.checkParameterNotNull(found, StringDecoder.decode(""));
        (this.centerView = (CenterView) found).setBreathListener(new RippleStartListener(this));
        CenterView center = this.centerView;
        if (center == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        center.setActionListener(new CleanCenterCallback(this));
        ScanView scan = this.scanView;
        if (scan == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        scan.setScanListener(new CleanScanListener(this));
        // The animated 0..1 value is only a frame clock, because updateProgress never reads it.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        Preconditions.checkParameterNotNull(animator, StringDecoder.decode(""));
        this.progressAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator = this.progressAnimator;
        if (animator == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        animator.setDuration(1000L);
        animator = this.progressAnimator;
        if (animator == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        animator.setRepeatCount(-1);
        animator = this.progressAnimator;
        if (animator == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }

        animator.addUpdateListener(animation -> updateProgress(this, animation));
        this.updateBottomText(0L);
        // Posted so that the first state is read after construction has finished.
        this.post(() -> refreshState(this));
    }
}
