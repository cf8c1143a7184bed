/*
 * Immutable result handed from view models to observers: a status plus either data or a message,
 * built through the three static factories.
 */
package app.network;

public class Resource<T>  {
    public enum Status { SUCCESS, FAILED, INVALID }

    public final Status status;
    public final T data;
    public final String message;

    /**
     * Package-private, so code outside app.network builds instances through success, failed or
     * invalid.
     */
    Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Success may carry null data, as the view models that need only the status do.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> failed(String message) {
        return new Resource<>(Status.FAILED, null, message);
    }

    public static <T> Resource<T> invalid(String message) {
        return new Resource<>(Status.INVALID, null, message);
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
