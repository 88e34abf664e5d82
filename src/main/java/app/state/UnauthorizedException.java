package app.state;

/**
 * Cause carried by AuthRepository.AuthResult.AuthError.Unauthorized: the wallet's pool needs a
 * stored, valid authorization and has none.
 */
public final class UnauthorizedException extends Exception {
}
