/*
 * Holds an UploadRepository, created eagerly and replaceable through a var.
 */
package app.viewmodel

import app.upload.UploadRepository

class ServiceHolder {
    var store: UploadRepository = UploadRepository()

}
