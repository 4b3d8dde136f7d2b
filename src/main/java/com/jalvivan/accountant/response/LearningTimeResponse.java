package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

/**
 * Reply to a learning report.
 */
public class LearningTimeResponse extends BaseResponse {
}
