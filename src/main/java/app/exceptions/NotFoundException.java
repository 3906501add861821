/*
 * Unchecked exception whose message names the attribute that was not found, followed by
 * Arrays.toString of the names searched and of the names found; for example, candidates {"id",
 * "_id"} appear as [id, _id].
 */
package app.exceptions;

import java.util.Arrays;

import text.TextBuilder;

/**
 * Thrown when an attribute can't be found.
 */
public final class NotFoundException extends RuntimeException {
    public NotFoundException(String attribute, String[] candidates, String[] json) {
        super(TextBuilder.finish(TextBuilder.concat(
                "Could not find '",
                attribute, "'. Looked for: ").append(Arrays.toString(candidates))
                .append(", but only found: "), Arrays.toString(json), "."));
    }
}
