@ParametersAreNonnullByDefault
package com._1c.ring.framework.invoke;

import com.e1c.annotations.ParametersAreNonnullByDefault;
