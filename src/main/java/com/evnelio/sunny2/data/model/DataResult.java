/*
 * Wraps the outcome of a data operation as either a Success carrying a value or an Error carrying
 * an exception. Callers tell the two apart with instanceof, then read getData or getException.
 * Both variants are immutable and compare and hash by their single field.
 */
package com.evnelio.sunny2.data.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class DataResult<R> {

    public static final class Success<R> extends DataResult<R> {

        private final R data;

        public Success(R data) {
            super();
            this.data = data;
        }

        public final R getData() {
            return data;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }

            Success other = (Success) obj;
            // Intrinsics.areEqual is null-safe: two null payloads are equal, and otherwise it
            // defers to data.equals.
            return Intrinsics.areEqual(this.data, other.data);
        }

        @Override
        public final int hashCode() {
            // A null payload hashes to 0, which keeps hashCode consistent with equals, since
            // equals treats two nulls as equal.
            if (this.data == null) {
                return 0;
            }

            return this.data.hashCode();
        }

        @Override
        public final String toString() {
            final StringBuilder builder = new StringBuilder("Success(data=");
            builder.append(this.data);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Extends the raw DataResult type, so Error is not bound to any particular R and one Error
     * class serves failures of every result type.
     */
    public static final class Error extends DataResult {

        private final Exception exception;

        public Error(Exception exception) {
            super();
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }

            Error other = (Error) obj;
            // Exception does not override equals, so two Error instances are equal only when they
            // hold the same exception object or both hold null.
            return Intrinsics.areEqual(this.exception, other.exception);
        }

        @Override
        public final int hashCode() {
            if (this.exception == null) {
                return 0;
            }

            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            final StringBuilder builder = new StringBuilder("Error(exception=");
            builder.append(this.exception);
            builder.append(")");
            return builder.toString();
        }
    }
}
