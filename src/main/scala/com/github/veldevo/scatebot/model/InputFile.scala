/*
 * Describes a file to upload, given either as a filesystem path or as a named in-memory byte
 * string, and built through the two apply overloads.
 */
package com.github.veldevo.scatebot.model

import akka.util.ByteString

/**
 * Because the trait is sealed, a match on InputFile can be checked for exhaustiveness against the
 * two cases below.
 */
sealed trait InputFile

object InputFile {
  /**
   * The private[scatebot] qualifier hides both cases outside the scatebot package, so other code
   * must use apply.
   */
  private[scatebot] final case class InputFileData(
    filename: String, contents: ByteString) extends InputFile

  private[scatebot] final case class InputFilePath(
    path: java.nio.file.Path) extends InputFile

  def apply(path: java.nio.file.Path): InputFile = InputFilePath(path)

  def apply(filename: String, contents: ByteString): InputFile =
    InputFileData(filename, contents)
}
