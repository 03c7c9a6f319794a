package com.dorsavex.bcdc.v1;

/**
 * Ids of the signed-in user that BcDc stamps on logs (loginId) and user events (userId).
 * Both are null before login and after logout.
 */
class User {
    volatile String userId;
    volatile String loginId;
}
