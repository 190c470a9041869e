/*
 * Wraps a single token string. Equality, hash code and string form all depend only on that token,
 * and a null token is handled in each.
 */
package app.net.token;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public class TokenHolder {

    @Override
    public int hashCode() {
        // The hash is built from a one-element array, so it equals 31 plus the token's hash, or 31
        // when the token is null.
        return Arrays.hashCode(new Object[]{token});
    }

    public TokenHolder(String token) {
        this.token = token;
    }

    /**
     * Mutable: changing it after the holder is put in a hash-based collection changes its hash and
     * equality.
     */
    public String token;

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without reaching the
        // comparison.
        if (!(o instanceof TokenHolder)) return false;
        TokenHolder e = (TokenHolder) o;
        // Objects.equal treats two null tokens as equal.
        return Objects.equal(this.token, e.token);
    }

    @Override
    public String toString() {
        Objects.ToStringHelper stb = Objects.toStringHelper(this);
        stb.add("token", this.token);
        return stb.toString();
    }
}
