/*
 * Package-private unchecked exception that holds only a message and passes it straight to
 * RuntimeException.
 */
package cn.fenritor.android.libary.cockroach;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
