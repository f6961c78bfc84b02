/*
 * Static helpers that turn raw temperatures, durations and serial numbers into display strings.
 * Temperature display reads the user's unit preference on each call and converts through
 * Temperature, while the other formatters depend only on their arguments. Numbers are formatted
 * with an English or US locale, so digits and decimal points do not change with the device
 * language.
 */
package com.alnero.meater_app.data;

import android.content.Context;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;

import java.util.Locale;

public class ValueFormatting {

	public static String displayTemperature(int temp ) {

		// The unit is read on every call, so a changed preference applies from the next call
		// onward.
		if (MeaterApp.getUserPref().useFahrenheit()) {
			// The stored value is converted through Temperature, rounded to the nearest whole
			// degree and given a degree sign.
			return String.format(Locale.ENGLISH, "%d°", Temperature.TEMP_X_TO_F_INT(temp));
		} else {
			return String.format(Locale.ENGLISH, "%d°", Temperature.TEMP_X_TO_C_INT(temp));
		}
	}

	public static String formatTemperature(float temperature) {
		// The cast truncates toward zero: 63.9 gives "63°" and -0.5 gives "0°".
		return String.format(Locale.ENGLISH, "%d°", (int)temperature);
	}
	public static String formatTemperatureString(float temperature){
		return String.format(Locale.ENGLISH ,"%d°", (int)temperature);
	}
	public static String formatStringTemperatureFromString(String temperature){
		return temperature + "°";
	}

	public static String formatTimeHoursMinsSeconds(long seconds) {

		long hours = 0;
		long minutes = 0;

		// Negative durations clamp to zero, giving "00:00:00".
		if (seconds < 0) {
			seconds = 0;
		}

		// Hours do not wrap at a day: 3725 gives 01:02:05 and 90000 gives 25:00:00.
		hours = (long) (seconds / (60 * 60));
		minutes = (long) ((seconds - (hours * 60 * 60)) / 60);
		seconds = (long) (seconds % 60);

		return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
	}

	public static String formatTimeHoursMinsSeconds(int timeInSeconds) {

		if (timeInSeconds < 0) {
			timeInSeconds = 0;
		}

		long hours = (long) (timeInSeconds / (60 * 60));
		long minutes = (long) ((timeInSeconds - (hours * 60 * 60)) / 60);
		int seconds = (int) (timeInSeconds % 60);

		return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
	}

	public static String formatTimeHoursMins(long seconds) {

		long hours = 0;
		long minutes = 0;
		// Leftover seconds are dropped, not rounded: 3725 gives "01:02".
		hours = (long) (seconds / (60 * 60));
		minutes = (long) ((seconds - (hours * 60 * 60)) / 60);
		return String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes);
	}

	public static String formatTimeHoursMinsShortString(String finalTime) {

		int totalminute;
		// The argument is a count of minutes held as text; parseInt throws NumberFormatException
		// on anything that is not a number.
		totalminute = Integer.parseInt(finalTime);
		int remainder, minutes, hours;
		String minuteString = "";
		hours = totalminute / 60;
		remainder = totalminute % 60;
		minutes = remainder;
		//add minutes
		if (minutes < 1) {
			minuteString = "";
		} else if (minutes < 10) {
			minuteString = String.format(Locale.ENGLISH, "%01d", minutes) + "m";
		} else {
			minuteString = String.format(Locale.ENGLISH, "%02d", minutes) + "m";
		}
		// add hour
		if (hours >= 1) {
			final String hourString = hours + "h ";
			return hourString + minuteString;
		} else return minuteString;

	}

	public static String formatTimeHoursAndMinutes(long seconds) {

		return formatTimeHoursAndMinutes(MeaterApp.getAppContext(), seconds);
	}

	public static String formatTimeHoursAndMinutes(Context context, long seconds) {

		long hours = seconds / 60 / 60;
		// Minutes are rounded, so the remainder can reach 60 and has to be carried into hours:
		// 3570 s gives 59.5, which rounds to 60 and becomes 1 hour 0 minutes.
		long minutes = Math.round((seconds - (hours * 60 * 60)) / 60.0);

		if (minutes >= 60) {
			hours = hours + 1;
			minutes = 0;
		}

		// The hour suffix comes from string resources, while the minute suffix is a fixed "m".
		if ((hours > 0) && (minutes > 0)) {
			return hours + context.getString(R.string.time_string_h) + " " + minutes + "m";
		} else if (hours > 0) {
			return hours + context.getString(R.string.time_string_h);
		} else if (minutes > 0) {
			return minutes + "m";
		}
		// Anything under 30 seconds rounds to zero minutes and is shown as the minimum "1m".
		return 1 + "m";

	}

	public static String shortSerialNumber(long serialNumber) {

		// Keeps the low 16 bits as hex, pads them on the left to four digits and uppercases them:
		// 0x12AB3C gives "AB3C" and 5 gives "0005".
		String shortSerialNumber = Long.toHexString(((serialNumber) & 0xFFFF));

		String serialNumberPadding = "0000";
		int paddingLen = (serialNumberPadding.length() - shortSerialNumber.length());

		serialNumberPadding = serialNumberPadding.substring(0, paddingLen);

		String paddedShortSerialNumber = serialNumberPadding + shortSerialNumber;

		return paddedShortSerialNumber.toUpperCase();
	}

	public static String delimetedSerialNumber(long serialNumber) {
        String result = "null";
		String hexSerialNumberString = Long.toHexString(serialNumber);
		// Only identifiers of 15 or 16 hex digits are split; shorter ones return the text "null".
		if (hexSerialNumberString.length() > 14) {
			// Padding to a multiple of four brings a 15-digit value up to 16 digits, so the fourth
			// group is always present: 0x123456789ABCDEF gives "0123-4567-89ab-cdef".
			while (hexSerialNumberString.length() % 4 != 0) {
				hexSerialNumberString = "0" + hexSerialNumberString;
			}

			String split0 = hexSerialNumberString.substring(0, 4);
			String split1 = hexSerialNumberString.substring(4, 8);
			String split2 = hexSerialNumberString.substring(8, 12);

			result = split0 + "-" + split1 + "-" + split2;
			if (hexSerialNumberString.length() > 12) {
				final String split3 = hexSerialNumberString.substring(12);
				result = result + "-" + split3;
			}
		}

		return result;
	}

	public static String displayTemperatureInFloat(int temp) {
		// Always shows Celsius with two decimals, whatever the unit preference.
		return String.format(Locale.US, "%.2f", Temperature.TEMP_X_TO_C_FLOAT(temp)) + "°";
	}

	public static String temperatureString(float temperature) {
		return String.format(Locale.US, "%.2f", temperature) + "°";
	}

}
