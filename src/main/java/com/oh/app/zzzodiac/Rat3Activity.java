/*
 * Adds nothing to Zodiac3Activity; it only gives a separate final activity class.
 */
package com.oh.app.zzzodiac;

import com.oh.app.mccmodules.smartlocker.screen.Zodiac3Activity;

public final class Rat3Activity extends Zodiac3Activity {
}
