package cn.fenritor.android.commonly.logic;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Fingerprint checks for payment: whether the device can take a fingerprint, and one
 * verification at a time reported to an IFingerprintResultListener.
 */
public class FingerprintUtil {

	/** What a verification reports. */
	public interface IFingerprintResultListener {
		/** The device has no screen lock, so fingerprints cannot be used. */
		void onInSecurity();

		/** No fingerprint is enrolled on the device. */
		void onNoEnroll();

		/** The device can verify fingerprints. */
		void onSupport();

		void onAuthenticateStart();

		void onAuthenticateError(int errMsgId, CharSequence errString);

		void onAuthenticateFailed();

		void onAuthenticateHelp(int helpMsgId, CharSequence helpString);

		void onAuthenticateSucceeded(FingerprintManagerCompat.AuthenticationResult result);
	}

	private final FingerprintManagerCompat fingerprintManager;
	private final KeyguardManager keyguardManager;
	private CancellationSignal cancellationSignal;

	public FingerprintUtil(Context context) {
		fingerprintManager = FingerprintManagerCompat.from(context);
		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
	}

	/** Whether the device has a fingerprint sensor. */
	public boolean isHardwareDetected() {
		return fingerprintManager.isHardwareDetected();
	}

	/** Whether the device is protected by a screen lock. */
	public boolean isKeyguardSecure() {
		return keyguardManager != null && keyguardManager.isKeyguardSecure();
	}

	/** Whether at least one fingerprint is enrolled. */
	public boolean isHasEnrolledFingerprints() {
		return fingerprintManager.hasEnrolledFingerprints();
	}

	/** Starts a verification; the outcome goes to listener. */
	public void callFingerPrintVerify(final IFingerprintResultListener listener) {
		if (!isKeyguardSecure()) {
			listener.onInSecurity();
			return;
		}
		if (!isHasEnrolledFingerprints()) {
			listener.onNoEnroll();
			return;
		}
		listener.onSupport();
		listener.onAuthenticateStart();
		cancellationSignal = new CancellationSignal();
		fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				listener.onAuthenticateError(errMsgId, errString);
			}

			@Override
			public void onAuthenticationFailed() {
				listener.onAuthenticateFailed();
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
				listener.onAuthenticateHelp(helpMsgId, helpString);
			}

			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
				listener.onAuthenticateSucceeded(result);
			}
		}, null);
	}

	/** Stops the running verification, if any. */
	public void cancelAuthenticate() {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
	}
}
