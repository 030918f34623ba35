/*
 * Exposes the FirebaseAuth singleton through a mutable auth property.
 */
package app.upload

import com.google.firebase.auth.FirebaseAuth

class AuthHelper {
    var auth = FirebaseAuth.getInstance()
}
