/*
 * Steps of the temperature log request: pause, history read and resume, plus reset.
 */
package com.alnero.meater_app.meaterLink.Ble;

enum TemperatureLogRequestState {
	NotStarted,
	AskedForPause,
	AskedForLogData,
	AskedForResume,
	AskedForReset
}
