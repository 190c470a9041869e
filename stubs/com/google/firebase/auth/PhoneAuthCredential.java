// Stand-in for Firebase Auth: a verification id and the code the user typed, to sign in with
// the stand-in phone sign-in.
package com.google.firebase.auth;

/**
 * A verification id with the code entered for it; made by
 * {@link PhoneAuthProvider#getCredential(String, String)}.
 */
public class PhoneAuthCredential {

    final String verificationId;
    final String code;

    /**
     * Unlike Firebase's, this class does not extend AuthCredential and has no getSmsCode.
     */
    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}
