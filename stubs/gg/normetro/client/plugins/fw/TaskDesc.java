// Stand-in for the host that runs this plug-in (the bot framework), not the project's code.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Tasks of a higher priority run first
	int priority() default 0;

	boolean blocking() default false;
}
