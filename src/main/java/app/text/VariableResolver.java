package app.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a variable map from a source map: sets or removes variables, applies modifiers and interpolates ${var}
 * references. Returns the source map itself when there is nothing to apply and it is inherited.
 */
public final class VariableResolver
{
    public final LinkedHashMap<String, String> vars    = new LinkedHashMap<>();
    public final ArrayList<Modifier>           mods    = new ArrayList<>();
    public final boolean                       inherit = true;

    public static String interpolate( Map<String, String> vars, String value )
    {
        StringBuffer sb = new StringBuffer();
        int end = -1;

        // Each pass copies the text before the next "${", then looks for "}" from there. The next
        // search starts after that "}". For example, "a${x}b" with x = "1" gives "a1b".
        for ( int start = value.indexOf( "${" ); (start >= 0) && (start < value.length()); start = value.indexOf( "${", Math.max( end + 1,
                                                                                                                                    start + 1 ) ) )
        {
            // end starts at -1, so the first copy begins at index 0.
            sb.append( value.substring( end + 1, start ) );

            end = value.indexOf( "}", start );

            if ( end < 0 )
            {
                // Unclosed reference: the rest is kept as it is.
                end = start - 1;
                break;
            }

            if ( end > start )
            {
                String key = value.substring( start + "${".length(), end );
                String   v = "";

                if ( vars != null )
                {
                    // The key is lower-cased before lookup, so only lower-case map keys can match.
                    // A missing key or a null map adds nothing.
                    v = vars.get( key.toLowerCase() );
                }

                sb.append( (v == null) ? "" : v.toString() );
            }
        }

        // After the last reference, or after an unclosed one, the rest of the string is copied
        // unchanged.
        sb.append( value.substring( end + 1 ) );

        return sb.toString();
    }

    /**
     * Returns the source map itself when there is nothing to apply and it is inherited; otherwise a new map, starting
     * as a copy of the source when inherited and empty when not.
     */
    public final Map<String, String> resolve( Map<String, String> source )
    {
        boolean transform = (vars != null) || (mods != null);
        final Map<String, String> result;

        if ( transform || !inherit )
        {
            if ( inherit )
            {
                result = new LinkedHashMap<>( source );
            }
            else
            {
                result = new LinkedHashMap<>();
            }

            if ( transform )
            {
                // Insert variables first; a null value removes the variable.
                for ( Map.Entry<String, String> variable : vars.entrySet() )
                {
                    String key   = variable.getKey();
                    String value = variable.getValue();

                    if ( value == null )
                    {
                        result.remove( key );
                    }
                    else
                    {
                        // Values interpolate against the source map, so a value can't reference a
                        // variable set earlier in this loop.
                        result.put( key, interpolate( source, value ) );
                    }
                }

                // Modifiers go over the keys of the source map and interpolate against it, not against the result.
                for ( Modifier modifier : mods )
                {
                    for ( Map.Entry<String, String> variable : source.entrySet() )
                    {
                        String key   = variable.getKey();
                        String value = variable.getValue();

                        if ( modifier.matches() )
                        {
                            // A null replacement removes the key. Any other value is interpolated
                            // and overwrites the key.
                            value = modifier.replacement();

                            if ( value == null )
                            {
                                result.remove( key );
                            }
                            else
                            {
                                // Modifiers run after the variables, so a modifier wins over a
                                // variable with the same key.
                                result.put( key, interpolate( source, value ) );
                            }
                        }
                    }
                }
            }
        }
        else
        {
            result = source;
        }

        return result;
    }
}
