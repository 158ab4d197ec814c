// Stand-in for the quote protocol's struct codec library: marks a class whose @StructField
// fields form a packed C struct (read and written by codec.StructBytes and codec.DynaCodec).
package struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StructClass {
}
