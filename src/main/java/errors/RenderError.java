/*
 * A final Error subclass that carries only a message, so callers need not declare it.
 */
package errors;

public final class RenderError extends Error
{
    public RenderError(String message)
    {
        super(message);
    }
}
