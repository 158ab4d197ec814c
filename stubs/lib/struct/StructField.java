// Stand-in for the quote protocol's struct codec library: marks a field of a @StructClass as
// part of the packed struct; order() is the field's place in the struct (fields are packed by
// ascending order, not by declaration). Fields without it are not packed.
package struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StructField {
    int order();
}
