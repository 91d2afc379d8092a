// Stand-in for the card-printer SDK's error-diffusion helper (the SDK can't be had here): only what the project's files call.
package imaging;

public final class ErrorDiffusion {
    private ErrorDiffusion() {
    }

    /** One error-diffusion step: the pixel value plus weight/divisor of the quantisation error. */
    public static int diffuse(short error, int weight, int divisor, short old) {
        return old + error * weight / divisor;
    }
}
