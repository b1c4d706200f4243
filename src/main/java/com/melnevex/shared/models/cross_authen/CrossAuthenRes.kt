/*
 * Concrete subclass that fixes BaseResult's payload type to CrossAuthenInfo.
 */
package com.melnevex.shared.models.cross_authen

import com.melnevex.shared.models.services.model.BaseResult

class CrossAuthenRes : BaseResult<CrossAuthenInfo>()
