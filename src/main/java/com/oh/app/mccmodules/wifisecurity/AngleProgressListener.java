/*
 * Drives the speed dial's pointer and progress dots from the arc's animated angle. Each angle
 * rotates the pointer to that angle plus the pointer's own offset, and is sorted into a 45-degree
 * section that is stored on the activity. The dot views are restyled only when that section
 * changes, so repeated angles within one band cause no view updates.
 */
package com.oh.app.mccmodules.wifisecurity;

import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.Lambda;
import com.lorvono.landroids.acts.support.NoResult;
import com.oh.app.mccmodules.wifisecurity.view.PointerView;

public final class AngleProgressListener extends Lambda implements Function1<Float, NoResult> {
    public final PointerView pointer;
    public final WifiSecurityTestSpeedActivity activityRef;

    public AngleProgressListener(final PointerView pointerView, WifiSecurityTestSpeedActivity wifiSecurityTestSpeedActivity) {
        super(1);
        pointer = pointerView;
        activityRef = wifiSecurityTestSpeedActivity;
    }

    @Override
    public NoResult invoke(final Float o) {
        return invoke(((Number) o).floatValue());
    }

    NoResult invoke(float f) {
        pointer.setRotation(f + pointer.pointerAngle);
        int newDegreeSection;
        // The angle is truncated first, so 44.9 still counts as section 1; negative angles and
        // angles from 315 up also fall back to section 1.
        int i = (int) f;
        if ((i < 0 || i >= 45)) {
            if (45 <= i && i < 90) {
                newDegreeSection = 2;
            } else if (90 <= i && i < 135) {
                newDegreeSection = 3;
            } else if (135 <= i && i < 180) {
                newDegreeSection = 4;
            } else if (180 <= i && i < 225) {
                newDegreeSection = 5;
            } else if (225 <= i && i < 270) {
                newDegreeSection = 6;
            } else if (270 <= i && i < 315) {
                newDegreeSection = 7;
            } else {
                newDegreeSection = 1;
            }
        } else {
            newDegreeSection = 1;
        }
        if (newDegreeSection != activityRef.degreeSection) {
            activityRef.degreeSection = newDegreeSection;
            int i2 = activityRef.degreeDotViews.size();
            if (1 <= i2) {
                // Dot n (1-based) gets alpha 1 when n is below the section and 0.3 otherwise: at
                // 100 degrees the section is 3, so dots 1 and 2 are lit and dots 3 to 6 are
                // dimmed.
                for (int i3 = 1; ; i3++) {
                    if (i3 < activityRef.degreeSection) {
                        activityRef.degreeDotViews.get(i3 - 1).setAlpha(1f);
                    } else {
                        activityRef.degreeDotViews.get(i3 - 1).setAlpha(0.3f);
                    }
                    if (i3 == i2) {
                        break;
                    }
                }
            }
        }
        return NoResult.INSTANCE;
    }
}
