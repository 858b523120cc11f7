// Stand-in for the app's backend: the REST API of api/*Api.kt and the socket.io namespaces
// /ws-forum-thread, /ws-chat-room and /ws-system-prefs, with every account, chart, forum post,
// notification and chat message kept in memory while it runs. The astrology work is in astro.js.
// Start: PORT=8080 node server.js (no PORT or 0: a free port); it prints "listening on <port>".
const http = require('http')
const crypto = require('crypto')
const { Server } = require('socket.io')
const astro = require('./astro')
const ASTROLOGERS = require('./astrologers.json')

const S = { users: new Map(), emails: new Map(), tokens: new Map(), threads: new Map(), notes: [], chats: [], media: new Map(), paid: new Set(), starcharts: new Map(), trivia: new Map(), reports: [], launches: [], seq: 0 }
const next = () => ++S.seq
const fail = (status, message) => { throw Object.assign(new Error(message), { status }) }
const hash = p => crypto.createHash('sha256').update(String(p)).digest('hex')
const BIRTH = ['year', 'month', 'day', 'hour', 'minute', 'latitude', 'longitude', 'tzRawOffset', 'tzDstOffset', 'tzId', 'houseType']
const pick = (o, keys) => Object.fromEntries(keys.filter(k => o[k] !== undefined).map(k => [k, o[k]]))
const GHOST = { id: '', name: 'Deleted user', username: null, roles: [], media: null }
const BOT = { id: 'bot', name: 'Dorromex Bot', username: 'bot', roles: ['bot'], media: null, year: 2015, month: 3, day: 21, hour: 12, minute: 0, latitude: 0, longitude: 0, muted: new Set(), blocked: new Set() }

// ---- accounts and users ----
function need (q, keys) {
  for (const k of keys) if (q[k] == null || q[k] === '' || (k !== 'email' && k !== 'password' && Number.isNaN(+q[k]))) fail(400, `Missing or invalid field: ${k}`)
}
function newUser (b) {
  need(b, ['email', 'password', 'year', 'month', 'day', 'hour', 'minute', 'latitude', 'longitude'])
  const email = String(b.email).trim().toLowerCase()
  if (S.emails.has(email)) fail(409, 'This e-mail is already registered.')
  const u = { id: crypto.randomUUID(), email, password: hash(b.password), name: b.name || email.split('@')[0], fullname: null, gender: b.gender || 0, ...pick(b, BIRTH), roles: [], username: null, bio: null, instagram: null, tiktok: null, twitter: null, displayChart: true, displayProfile: true, displayDob: true, media: null, muted: new Set(), blocked: new Set(), friends: new Map(), banned: false, googleAuthToken: b.googleAuthToken || null, notificationToken: b.oneSignalId || null }
  S.users.set(u.id, u); S.emails.set(email, u.id)
  return u
}
function login (u) {
  const token = crypto.randomBytes(24).toString('hex')
  S.tokens.set(token, u.id)
  return { email: u.email, tokenData: { token, userId: u.id, roles: u.roles } }
}
const userOfToken = h => S.users.get(S.tokens.get(String(h || '').replace(/^Bearer\s+/i, ''))) || null
const auth = c => c.user || fail(401, 'Please log in again.')
const chartOf = u => { const k = JSON.stringify(pick(u, BIRTH)); if (u._key !== k) { u._chart = astro.chart(u); u._key = k } return u._chart }
const sunSign = u => u.year == null ? null : chartOf(u).planets[0].sign
const thumb = u => (u.media || []).find(m => m.type === 'thumb')?.url ?? null
const dob = u => ({ year: +u.year, month: +u.month, day: +u.day, hour: +u.hour, minute: +u.minute })
const brief = u => ({ id: u.id, username: u.username, name: u.name, imageUrl: thumb(u) })
const isMod = u => !!u && u.roles.some(r => r === 'mod' || r === 'dev')
function currentUser (u) {
  const c = chartOf(u)
  return { id: u.id, name: u.name, fullname: u.fullname, dob: dob(u), gender: u.gender, latitude: +u.latitude, longitude: +u.longitude, tzRawOffset: c.tz.rawOffset, tzDstOffset: c.tz.dstOffset, tzId: c.tz.id, planets: c.planets, houses: c.houses, aspects: c.aspects, media: u.media }
}
function profile (u, viewer) {
  const c = chartOf(u); const now = new Date()
  const karma = list => list.reduce((n, x) => n + x.likes.size, 0)
  const threads = [...S.threads.values()].filter(t => t.userId === u.id)
  return {
    id: u.id, username: u.username, name: u.name, age: now.getUTCFullYear() - u.year - (now.getUTCMonth() + 1 < u.month || (now.getUTCMonth() + 1 === +u.month && now.getUTCDate() < u.day) ? 1 : 0),
    bio: u.bio, gender: u.gender, isChatEnabled: !viewer || !(viewer.blocked.has(u.id) || u.blocked.has(viewer.id)),
    planets: c.planets, houses: u.displayChart ? c.houses : null, media: u.media, instagram: u.instagram, tiktok: u.tiktok, twitter: u.twitter, facebook: null,
    postsKarma: karma(threads), commentsKarma: karma([...S.threads.values()].flatMap(t => t.comments).filter(x => x.userId === u.id))
  }
}
function saveMedia (c, file) {
  if (!file || !file.data.length) fail(400, 'Missing image file.')
  const id = crypto.randomUUID()
  S.media.set(id, file)
  const url = `${c.base}/media/${id}`
  return [{ type: 'main', url }, { type: 'thumb', url }]
}
// A Google ID token carries the account's e-mail; nothing is verified by this stand-in.
const googleEmail = t => { try { return JSON.parse(Buffer.from(String(t).split('.')[1], 'base64url')).email } catch (e) { return null } }

// ---- forum ----
function pollJSON (p, vid) {
  const signs = astro.SIGNS.map((_, i) => ({ sign: i + 1, positiveCount: 0, negativeCount: 0 }))
  for (const v of p.votes.values()) signs[v.sign - 1][v.value ? 'positiveCount' : 'negativeCount']++
  return { pollId: p.id, vote: p.votes.get(vid)?.value ?? null, positiveTitle: p.positiveTitle, negativeTitle: p.negativeTitle, signs }
}
const author = id => id === BOT.id ? BOT : S.users.get(id) || GHOST
const shown = (x, viewer) => !viewer || !viewer.muted.has(x.userId)
function commentJSON (t, x, viewer) {
  const a = author(x.userId); const r = x.replyingTo && t.comments.find(y => y.id === x.replyingTo)
  return { id: x.id, content: x.content, likeCount: x.likes.size, pinned: x.pinned, imageUrl: x.imageUrl, createdAt: x.createdAt, userId: x.userId, username: a.username, name: a.name, sunSign: sunSign(a), thumb: thumb(a), roles: a.roles, userLiked: x.likes.has(viewer?.id), userCanDelete: viewer?.id === x.userId || viewer?.id === t.userId || isMod(viewer), replyingTo: r ? { id: r.id, content: r.content, name: author(r.userId).name } : null }
}
function threadJSON (t, viewer, withComments) {
  const a = author(t.userId); const vid = viewer?.id
  return { id: t.id, title: t.title, content: t.content, viewCount: t.views.size, likeCount: t.likes.size, commentCount: t.comments.length, mediaUrl: t.mediaUrl, createdAt: t.createdAt, userId: t.userId, username: a.username, name: a.name, sunSign: sunSign(a), thumb: thumb(a), roles: a.roles, userLiked: t.likes.has(vid), userFavorited: t.favs.has(vid), userCanDelete: vid === t.userId || isMod(viewer), poll: t.poll && pollJSON(t.poll, vid), comments: withComments ? t.comments.filter(x => shown(x, viewer)).map(x => commentJSON(t, x, viewer)) : null }
}
const thread = id => S.threads.get(+id) || fail(404, 'This post no longer exists.')
const comment = (t, id) => t.comments.find(x => x.id === +id) || fail(404, 'This comment no longer exists.')
const CLIENT = ['platform', 'platform-sdk', 'platform-release', 'device', 'app-version-code', 'app-version-name', 'accept-language', 'locale-identifier', 'timezone']
function newThread (c, b, extra) {
  const u = auth(c)
  if (u.banned) fail(403, 'You can no longer post in the forum.')
  if (!String(b.title || '').trim()) fail(400, 'The title is empty.')
  const t = { id: next(), title: String(b.title).trim(), content: String(b.content || ''), lang: b.user || 'en', tags: b.tags || [], mediaUrl: null, createdAt: Date.now(), userId: u.id, likes: new Set(), favs: new Set(), views: new Set(), poll: null, comments: [], meta: pick(c.headers, CLIENT), ...extra }
  S.threads.set(t.id, t)
  notifyMentions(u, t.content, 'ThreadMention', { threadId: t.id, content: t.content })
  return t.id
}
function notify (to, from, type, metadata) {
  if (to && from && to !== from.id && S.users.has(to)) S.notes.push({ id: next(), to, from: from.id, type, viewed: false, createdAt: Date.now(), metadata })
}
function notifyMentions (from, text, type, metadata) {
  for (const [, name] of String(text).matchAll(/@([\w.]+)/g)) notify([...S.users.values()].find(u => u.username === name)?.id, from, type, metadata)
}
function addComment (t, u, d, base) {
  const x = { id: next(), content: String(d.content || ''), imageUrl: null, createdAt: Date.now(), userId: u.id, likes: new Set(), pinned: false, replyingTo: d.replyingTo ? +d.replyingTo : null, meta: d.meta || {} }
  if (d.image) { const id = crypto.randomUUID(); S.media.set(id, { data: Buffer.from(d.image, 'base64'), type: 'image/jpeg' }); x.imageUrl = `${base}/media/${id}` }
  t.comments.push(x)
  const meta = { threadId: t.id, commentId: x.id, content: x.content }
  notify(t.userId, u, 'ThreadComment', meta)
  if (x.replyingTo) notify(t.comments.find(y => y.id === x.replyingTo)?.userId, u, 'CommentReply', meta)
  notifyMentions(u, x.content, 'CommentMention', meta)
  return x
}
function threadList (c, filter) {
  const v = c.user; const q = c.query
  return [...S.threads.values()].filter(t => shown(t, v) && (!q.page || t.id < +q.page) && filter(t)).sort((a, b) => b.id - a.id).slice(0, 40).map(t => threadJSON(t, v, false))
}
function botText (t, words) {
  const m = astro.sky().find(p => p.planet === 1)
  const base = `Thanks for sharing, ${author(t.userId).name}! With the Moon in ${astro.SIGNS[m.sign - 1]} today, "${t.title}" is a good question to think about. ${t.content}`.split(/\s+/).filter(Boolean)
  return Array.from({ length: Math.max(1, Math.min(+words || 1, 300)) }, (_, i) => base[i % base.length]).join(' ')
}

// ---- routes: [method, path, handler(c)]; a handler's return value is sent as JSON, undefined as 204 ----
const routes = []
const on = (method, path, fn) => routes.push([method, new RegExp('^' + path.replace(/:(\w+)/g, '(?<$1>[^/]+)') + '$'), fn])

on('POST', '/auth/register-email', c => login(newUser(c.body)))
on('POST', '/auth/login-email', c => {
  const u = S.users.get(S.emails.get(String(c.body.email || '').trim().toLowerCase()))
  if (!u) fail(404, 'No account was found for this e-mail.')
  if (u.password !== hash(c.body.password)) fail(401, 'The password is not correct.')
  if (c.body.notificationToken) u.notificationToken = c.body.notificationToken
  return login(u)
})
on('POST', '/auth/login-google', c => {
  const u = S.users.get(S.emails.get(String(c.body.email || '').toLowerCase())) || newUser(c.body)
  u.googleAuthToken = c.body.googleAuthToken
  return login(u)
})
on('POST', '/auth/login/google', c => {
  const t = c.body.googleAuthToken; const email = googleEmail(t)
  const u = [...S.users.values()].find(x => (email && x.email === email.toLowerCase()) || (t && x.googleAuthToken === t))
  return login(u || fail(404, 'No account is linked to this Google account.'))
})
on('PATCH', '/auth/fb-token', c => { auth(c).fbToken = c.body.fbToken })
on('PATCH', '/auth/update-password', c => {
  if (String(c.body.newPassword || '').length < 6) fail(400, 'The password is too short.')
  auth(c).password = hash(c.body.newPassword)
})
on('POST', '/auth/forgot-password', c => { if (!S.emails.has(String(c.body.email || '').toLowerCase())) fail(404, 'No account was found for this e-mail.') })
on('POST', '/auth/logout', c => { S.tokens.delete(String(c.headers.authorization || '').replace(/^Bearer\s+/i, '')) })
on('DELETE', '/auth/remove-account', c => {
  const u = auth(c)
  S.users.delete(u.id); S.emails.delete(u.email)
  for (const [k, v] of S.tokens) if (v === u.id) S.tokens.delete(k)
})
on('POST', '/auth/refresh', c => login(auth(c)))

on('GET', '/user', c => currentUser(auth(c)))
on('PUT', '/user', c => {
  const u = auth(c); const b = c.body
  need(b, ['year', 'month', 'day', 'hour', 'minute', 'latitude', 'longitude'])
  Object.assign(u, { name: b.name ?? u.name, fullname: b.fullname ?? null, gender: b.gender ?? u.gender, tzRawOffset: null, tzDstOffset: null, tzId: null, houseType: null }, pick(b, BIRTH))
  return currentUser(u)
})
on('PUT', '/user/mute', c => { auth(c).muted.add(c.body.muteUserId) })
on('DELETE', '/user/mute/:id', c => { auth(c).muted.delete(c.params.id) })
on('GET', '/user/mute', c => [...auth(c).muted].map(id => S.users.get(id)).filter(Boolean).map(brief))
on('POST', '/user/image', c => { const u = auth(c); u.media = saveMedia(c, c.files.file); u.mediaId = u.media[0].url.split('/').pop() })
on('GET', '/user/profile-image-url', c => { const u = auth(c); if (!u.media) fail(404, 'There is no profile picture.'); return { etag: u.mediaId, url: u.media[0].url } })
on('GET', '/user/profiles/:id', c => profile(S.users.get(c.params.id) || fail(404, 'This profile does not exist.'), c.user))
on('GET', '/user/profiles/:id/unread-message-count', c => ({ count: S.chats.filter(m => m.to === c.params.id && !m.received && !m.deleted).length }))
on('GET', '/user/username/:name', c => profile([...S.users.values()].find(u => u.username === c.params.name) || fail(404, 'This profile does not exist.'), c.user))
on('GET', '/user/about', c => { const u = auth(c); return { bio: u.bio, username: u.username, instagram: u.instagram, tiktok: u.tiktok, twitter: u.twitter, displayChart: u.displayChart } })
on('POST', '/user/about', c => {
  const u = auth(c); const b = c.body
  if (b.username != null && b.username !== u.username && [...S.users.values()].some(x => x.username === b.username)) fail(409, 'This username is taken.')
  Object.assign(u, pick(b, ['bio', 'username', 'instagram', 'tiktok', 'twitter', 'displayChart']))
})
on('DELETE', '/user/mod-opt-out', c => { const u = auth(c); u.roles = u.roles.filter(r => r !== 'mod') })
// Roles are never given here, except by tests and tries: POST /test/roles with a user id and its roles.
on('POST', '/test/roles', c => { (S.users.get(c.body.userId) || fail(404, 'No such user.')).roles = [...c.body.roles] })
on('GET', '/user/username', c => { const q = String(c.query.q || '').toLowerCase(); return [...S.users.values()].filter(u => u.username && u.username.toLowerCase().startsWith(q)).slice(0, 20).map(brief) })
on('GET', '/user/username-availability', c => ({ available: /^\w{2,30}$/.test(c.query.username || '') && ![...S.users.values()].some(u => u.username === c.query.username && u !== c.user) }))
on('PATCH', '/user/username', c => {
  const u = auth(c); const n = String(c.body.username || '')
  if (!/^\w{2,30}$/.test(n)) fail(400, 'A username has 2 to 30 letters, digits or underscores.')
  if ([...S.users.values()].some(x => x.username === n && x !== u)) fail(409, 'This username is taken.')
  u.username = n
})
on('PATCH', '/user/display-chart', c => { auth(c).displayChart = !!c.body.value })
on('PATCH', '/user/display-profile', c => { auth(c).displayProfile = !!c.body.value })
on('PATCH', '/user/display-dob', c => { auth(c).displayDob = !!c.body.value })
on('PATCH', '/user/gender', c => { auth(c).gender = +c.body.gender })
on('PATCH', '/user/name', c => { const u = auth(c); u.name = c.body.name || u.name; u.fullname = c.body.fullname ?? null })
on('PATCH', '/user/update-aspects', c => { auth(c) })

// Saved charts (ChartApi): stored for a logged-in user; computed only for a guest.
function friendOf (b, id) {
  need(b, ['year', 'month', 'day', 'hour', 'minute', 'latitude', 'longitude'])
  const f = { id, name: b.name || '', gender: +b.gender || 0, ...pick(b, BIRTH), media: null, friendshipReport: b.friendshipReport ?? null, loveReport: b.loveReport ?? null, karmaReport: b.karmaReport ?? null }
  Object.assign(f, { tzRawOffset: chartOf(f).tz.rawOffset, tzDstOffset: chartOf(f).tz.dstOffset, tzId: chartOf(f).tz.id })
  return f
}
const friendJSON = f => ({ id: f.id, name: f.name, gender: f.gender, dob: dob(f), latitude: +f.latitude, longitude: +f.longitude, tzRawOffset: f.tzRawOffset, tzDstOffset: f.tzDstOffset, tzId: f.tzId, media: f.media, friendshipReport: f.friendshipReport, loveReport: f.loveReport, karmaReport: f.karmaReport })
const friend = c => auth(c).friends.get(c.params.id) || fail(404, 'This chart is not saved on the server.')
on('GET', '/charts', c => [...auth(c).friends.values()].map(friendJSON))
on('GET', '/charts/:id', c => { const f = friend(c); return { friend: friendJSON(f), astrologicalData: chartOf(f) } })
on('POST', '/charts', c => {
  const f = friendOf(c.body, c.body.id || crypto.randomUUID())
  if (c.user) c.user.friends.set(f.id, f)
  return { friend: friendJSON(f), astrologicalData: chartOf(f) }
})
on('POST', '/charts/multiple', c => { const u = auth(c); for (const b of c.body) { const f = friendOf(b, b.id || crypto.randomUUID()); u.friends.set(f.id, f) } })
on('DELETE', '/charts/:id', c => { friend(c); c.user.friends.delete(c.params.id) })
on('PATCH', '/charts/:id/gender', c => { friend(c).gender = +c.body.gender })
on('POST', '/charts/:id/image', c => { friend(c).media = saveMedia(c, c.files.file) })
on('PATCH', '/charts/:id/report', c => {
  const key = { friendship: 'friendshipReport', love: 'loveReport', karma_destiny: 'karmaReport' }[c.body.type] || fail(400, 'Unknown report type.')
  friend(c)[key] = c.body.text
})

on('GET', '/astrology/western', c => { need(c.query, ['year', 'month', 'day', 'hour', 'minute', 'latitude', 'longitude']); return astro.chart(c.query) })
on('GET', '/astrology/horoscope', c => { const s = +c.query.sign; if (!(s >= 1 && s <= 12)) fail(400, 'Unknown sign.'); return astro.horoscope(s, +c.query.offset || 0) })
on('GET', '/astrology/transit', () => astro.sky())
on('GET', '/astrology/transit/houses/description', c => {
  const eclipse = astro.solarEclipseNear(new Date())
  return [0, 1, 2, 3, 4, 5, 6].map(i => {
    const [p, h, s] = ['p', 'h', 's'].map(k => +c.query[k + i])
    if (!(p >= 0 && p <= 16 && h >= 1 && h <= 12 && s >= 1 && s <= 12)) fail(400, `Missing or invalid field: p${i}, h${i} or s${i}`)
    return astro.houseTransit(p, h, s, p === 0 && eclipse ? ['SOLAR_ECLIPSE'] : [])
  })
})
on('POST', '/astrology/compatibility', c => {
  const b = c.body
  // Only the raw offset comes with each birth; daylight saving is taken from the place's zone.
  const side = p => { const q = { year: b[p + 'Year'], month: b[p + 'Month'], day: b[p + 'Day'], hour: b[p + 'Hour'], minute: b[p + 'Min'], latitude: b[p + 'Lat'], longitude: b[p + 'Lon'] }; need(q, Object.keys(q)); return { ...q, tzRawOffset: b[p + 'TZone'], tzDstOffset: astro.zoneFor(q).dstOffset } }
  return { text: astro.compatibility(b.type, side('u'), side('f')) }
})
on('GET', '/moon', () => astro.moon())
on('GET', '/places', c => astro.places(c.query.q || ''))
on('GET', '/synastry/is-available-mult', c => [0, 1, 2, 3, 4, 10].filter(i => [c.query['asu' + i], c.query['asp' + i]].every(s => Math.abs(s) >= 1 && Math.abs(s) <= 12)))
on('GET', '/synastry/description', c => {
  const [a, s1, s2] = ['astro', 's1', 's2'].map(k => Math.abs(+c.query[k]))
  if (!(a <= 16 && s1 >= 1 && s1 <= 12 && s2 >= 1 && s2 <= 12)) fail(400, 'Unknown astro or sign.')
  return { description: astro.synastry(a, s1, s2) }
})
// The directory is astrologers.json; the app asks for the astrologers of its locale's country.
on('GET', '/astrologers', c => ASTROLOGERS.filter(a => !c.query.country || a.country === String(c.query.country).toUpperCase()))
on('POST', '/launch', c => { S.launches.push(+c.body.sign) })

// Purchases are never paid here, except those a test marks paid with POST /test/purchases.
on('POST', '/purchase/validate-android-purchase', c => ({ valid: S.paid.has(c.body.purchaseToken) }))
on('POST', '/test/purchases', c => { S.paid.add(c.body.purchaseToken) })

on('GET', '/trivia', c => {
  const off = +c.query.offset || 0; const day = Math.floor((Date.now() + off * 36e5) / 864e5)
  const m = astro.sky(new Date(day * 864e5 + 432e5 - off * 36e5)).find(p => p.planet === 1)
  const votes = S.trivia.get(day) || new Map()
  return { id: day, type: 'moon', title: `Moon in ${astro.SIGNS[m.sign - 1]}`, description: `Today the Moon travels through ${astro.SIGNS[m.sign - 1]}. Do you feel its mood?`, questionnaire: { id: day, positiveTitle: 'Yes', negativeTitle: 'No', signs: [...votes.values()] } }
})
on('PATCH', '/trivia/:id/questionnaire', c => {
  const votes = S.trivia.get(+c.params.id) || S.trivia.set(+c.params.id, new Map()).get(+c.params.id)
  const s = votes.get(+c.body.sign) || { sign: +c.body.sign, countPos: 0, countNeg: 0 }
  s[c.body.value ? 'countPos' : 'countNeg']++
  votes.set(s.sign, s)
  return [...votes.values()]
})
on('POST', '/trivia/suggestion', c => { S.reports.push({ suggestion: c.body.suggestion }) })

function starchart (c, id, b) {
  const u = auth(c); need(b, ['year', 'month', 'day', 'hour', 'minute', 'latitude', 'longitude']); const tz = astro.zoneFor(b)
  const sc = { id, owner: u.id, date: dob(b), location: b.city ?? null, latitude: +b.latitude, longitude: +b.longitude, tzId: tz.id, displayTime: !!b.displayTime, constelationLabels: !!b.constelationLabels, constelationDrawings: !!b.constelationDrawings, graticulate: !!b.graticulate, ecliptic: !!b.ecliptic, style: b.style, title: b.title, city: b.city ?? null, name: b.name ?? null, purchased: false, updatedAt: new Date().toISOString(), files: [] }
  S.starcharts.set(id, sc)
  return sc
}
const ownChart = c => { const s = S.starcharts.get(+c.params.id); return s && s.owner === auth(c).id ? s : fail(404, 'This star chart does not exist.') }
on('GET', '/starcharts', c => [...S.starcharts.values()].filter(s => s.owner === auth(c).id))
on('POST', '/starcharts', c => starchart(c, next(), c.body))
on('POST', '/starcharts/latest', c => [...S.starcharts.values()].filter(s => s.owner === auth(c).id).pop())
on('GET', '/starcharts/:id', c => ownChart(c))
on('PUT', '/starcharts/:id', c => starchart(c, ownChart(c).id, c.body))
on('DELETE', '/starcharts/:id', c => { S.starcharts.delete(ownChart(c).id) })
on('POST', '/starcharts/:id/purchase', c => { ownChart(c); fail(402, 'The purchase could not be verified.') })
on('POST', '/starcharts/:id/resend', c => { if (!ownChart(c).purchased) fail(402, 'This star chart is not purchased.') })

on('GET', '/notifications', c => {
  const u = auth(c)
  return S.notes.filter(n => n.to === u.id && (!c.query.page || n.id < +c.query.page)).reverse().slice(0, 20).map(n => {
    const a = author(n.from)
    return { id: n.id, type: n.type, viewed: n.viewed, createdAt: n.createdAt, metadata: n.metadata, name: a.name, thumb: thumb(a) }
  })
})
on('GET', '/notifications/count', c => { const u = auth(c); return { count: S.notes.filter(n => n.to === u.id && !n.viewed).length } })
on('PATCH', '/notifications/viewed', c => { const u = auth(c); for (const n of S.notes) if (n.to === u.id) n.viewed = true })
on('PATCH', '/notifications/:id/click', c => { const n = S.notes.find(x => x.id === +c.params.id && x.to === auth(c).id); if (n) n.viewed = true })

on('GET', '/forum/threads', c => threadList(c, t => (!c.query.lang || t.lang === c.query.lang) && (c.query.favorite !== 'true' || t.favs.has(auth(c).id))))
on('GET', '/forum/threads/search', c => { const q = String(c.query.q || '').toLowerCase(); return threadList(c, t => (!c.query.lang || t.lang === c.query.lang) && (t.title + ' ' + t.content).toLowerCase().includes(q)) })
on('GET', '/forum/threads/by-user/:id', c => threadList(c, t => t.userId === c.params.id))
on('GET', '/forum/threads/:id', c => threadJSON(thread(c.params.id), c.user || S.users.get(c.query.userId), true))
on('GET', '/forum/threads/:id/comments', c => { const t = thread(c.params.id); const v = c.user || S.users.get(c.query.userId); return t.comments.filter(x => shown(x, v)).slice((+c.query.page || 0) * 40).slice(0, 40).map(x => commentJSON(t, x, v)) })
on('POST', '/forum/threads', c => newThread(c, c.body))
on('POST', '/forum/threads/media', c => {
  const b = JSON.parse(c.files.input?.data.toString() || '{}')
  return newThread(c, b, { mediaUrl: saveMedia(c, c.files.file)[0].url })
})
on('POST', '/forum/threads/poll', c => {
  const b = c.body
  if (!b.positivePollName || !b.negativePollName) fail(400, 'A poll needs two choices.')
  const id = newThread(c, { ...b, content: '' })
  S.threads.get(id).poll = { id, positiveTitle: b.positivePollName, negativeTitle: b.negativePollName, votes: new Map() }
  return id
})
on('PATCH', '/forum/threads/poll/:id', c => {
  const t = thread(c.params.id); const u = auth(c)
  if (!t.poll) fail(404, 'This post has no poll.')
  t.poll.votes.set(u.id, { sign: +c.body.sign, value: !!c.body.value })
  return pollJSON(t.poll, u.id).signs
})
on('PATCH', '/forum/threads/:id', c => {
  const t = thread(c.params.id)
  if (t.userId !== auth(c).id) fail(403, 'Only the author can edit this post.')
  t.title = c.body.title || t.title; if (c.body.content != null) t.content = c.body.content
  return threadJSON(t, c.user, false)
})
on('POST', '/forum/threads/:id/comments', c => { const t = thread(c.params.id); const x = addComment(t, auth(c), c.body, c.base); pushComment(t, x, 'new-comment'); return commentJSON(t, x, c.user) })
on('PATCH', '/forum/threads/:id/favorite', c => { const t = thread(c.params.id); t.favs[c.body.value ? 'add' : 'delete'](auth(c).id); return { favorite: !!c.body.value } })
on('PATCH', '/forum/threads/:id/like', c => {
  const t = thread(c.params.id); t.likes[c.body.value ? 'add' : 'delete'](auth(c).id)
  io.of('/ws-forum-thread').to('thread:' + t.id).emit('thread-like-count', t.likes.size)
  return { like: !!c.body.value }
})
on('GET', '/forum/threads/:id/like', c => [...thread(c.params.id).likes].map(author).map(brief))
on('GET', '/forum/threads/:id/view', c => [...thread(c.params.id).views].map(author).map(brief))
on('GET', '/forum/threads/:id/comments/:cid/like', c => [...comment(thread(c.params.id), c.params.cid).likes].map(author).map(brief))
on('PATCH', '/forum/threads/:id/comments/:cid/like', c => { comment(thread(c.params.id), c.params.cid).likes[c.body.value ? 'add' : 'delete'](auth(c).id); return { like: !!c.body.value } })
on('PATCH', '/forum/threads/:id/comments/:cid/pin', c => {
  const t = thread(c.params.id)
  if (t.userId !== auth(c).id) fail(403, 'Only the author of the post can pin comments.')
  comment(t, c.params.cid).pinned = !!c.body.value
  return { like: !!c.body.value }
})
on('POST', '/forum/threads/:id/report', c => { S.reports.push({ threadId: thread(c.params.id).id, type: +c.query.type, by: c.user?.id }) })
on('POST', '/forum/threads/:id/comments/:cid/report', c => { S.reports.push({ commentId: comment(thread(c.params.id), c.params.cid).id, type: +c.query.type, by: c.user?.id }) })
on('DELETE', '/forum/threads/:id', c => deleteThread(thread(c.params.id), auth(c)))
on('DELETE', '/forum/threads/:id/comments/:cid', c => deleteComment(thread(c.params.id), c.params.cid, auth(c)))
on('GET', '/forum/threads/:id/metadata', c => { auth(c); return { client: thread(c.params.id).meta } })
on('GET', '/forum/threads/:id/metadata/:cid', c => { auth(c); return { client: comment(thread(c.params.id), c.params.cid).meta } })
on('POST', '/forum/threads/:id/bot/text', c => { auth(c); return { text: botText(thread(c.params.id), c.query.wordCount) } })
on('POST', '/forum/threads/:id/bot/create', c => { auth(c); const t = thread(c.params.id); pushComment(t, addComment(t, BOT, c.body, c.base), 'new-comment') })
const ban = (c, id) => { if (!isMod(auth(c))) fail(403, 'Only moderators can ban users.'); const u = S.users.get(id); if (u) u.banned = true; return { banned: true } }
on('POST', '/forum/threads/:id/blacklist-user', c => ban(c, thread(c.params.id).userId))
on('POST', '/forum/threads/:id/blacklist-user/:cid', c => ban(c, comment(thread(c.params.id), c.params.cid).userId))

on('GET', '/media/:id', c => { const m = S.media.get(c.params.id) || fail(404, 'No such image.'); return { raw: m } })

// ---- HTTP ----
function multipart (buf, type) {
  const b = Buffer.from('--' + (/boundary="?([^";]+)/.exec(type) || [])[1])
  const parts = {}
  for (let i = buf.indexOf(b), j; i >= 0; i = j) {
    j = buf.indexOf(b, i + b.length); if (j < 0) break
    const part = buf.subarray(i + b.length + 2, j - 2); const h = part.indexOf('\r\n\r\n'); const head = part.subarray(0, h).toString()
    parts[(/name="([^"]*)"/.exec(head) || [])[1]] = { data: part.subarray(h + 4), type: (/content-type:\s*([^\s;]+)/i.exec(head) || [])[1] }
  }
  return parts
}
const server = http.createServer(async (req, res) => {
  const send = (status, data) => {
    if (data && data.raw) { res.writeHead(status, { 'content-type': data.raw.type || 'image/jpeg', 'cache-control': 'no-store' }); return res.end(data.raw.data) }
    res.writeHead(status, { 'content-type': 'application/json; charset=utf-8', 'cache-control': 'no-store' })
    res.end(data === undefined ? '' : JSON.stringify(data))
  }
  try {
    const chunks = []; for await (const x of req) chunks.push(x)
    const buf = Buffer.concat(chunks); const type = req.headers['content-type'] || ''
    const url = new URL(req.url, 'http://x')
    const c = { headers: req.headers, query: Object.fromEntries(url.searchParams), user: userOfToken(req.headers.authorization), base: `http://${req.headers.host}`, body: {}, files: {} }
    if (type.startsWith('multipart/')) c.files = multipart(buf, type)
    else if (type.includes('urlencoded')) c.body = Object.fromEntries(new URLSearchParams(buf.toString()))
    else if (buf.length) c.body = JSON.parse(buf.toString())
    for (const [method, re, fn] of routes) {
      const m = req.method === method && re.exec(url.pathname)
      if (m) { c.params = m.groups || {}; const data = fn(c); return send(data === undefined ? 204 : 200, data) }
    }
    fail(404, 'Not found: ' + req.method + ' ' + url.pathname)
  } catch (e) {
    if (!e.status) console.error(e)
    send(e instanceof SyntaxError ? 400 : e.status || 500, { message: e.message })
  }
})

// ---- socket.io ----
const io = new Server(server, { allowEIO3: true })
const forum = io.of('/ws-forum-thread')
async function pushComment (t, x, event) {
  for (const s of await forum.in('thread:' + t.id).fetchSockets()) s.emit(event, commentJSON(t, x, s.data.user))
  forum.to('thread:' + t.id).emit('thread-comment-count', t.comments.length)
}
function deleteThread (t, u) {
  if (!u || (u.id !== t.userId && !isMod(u))) fail(403, 'Only the author can delete this post.')
  S.threads.delete(t.id)
  forum.to('thread:' + t.id).emit('thread-deleted')
}
function deleteComment (t, id, u) {
  const x = comment(t, id)
  if (!u || (u.id !== x.userId && u.id !== t.userId && !isMod(u))) fail(403, 'Only the author can delete this comment.')
  t.comments.splice(t.comments.indexOf(x), 1)
  forum.to('thread:' + t.id).emit('comment-deleted', x.id)
  forum.to('thread:' + t.id).emit('thread-comment-count', t.comments.length)
}
// Socket events answer in the same way as REST calls, but errors are only logged.
const safe = fn => (...a) => { try { fn(...a) } catch (e) { if (!e.status) console.error(e) } }
forum.on('connection', s => {
  const a = s.handshake.auth || {}
  const u = s.data.user = userOfToken(a.authorization)
  const t = S.threads.get(+(a.threadid ?? s.handshake.query.threadid))
  if (!t) return s.disconnect(true)
  const room = 'thread:' + t.id; const base = `http://${s.handshake.headers.host}`
  s.join(room)
  if (u) t.views.add(u.id)
  setImmediate(() => { s.emit('thread-data', threadJSON(t, u, true)); forum.to(room).emit('thread-view-count', t.views.size) })
  const post = who => safe(d => {
    if (!who || who.banned || !S.threads.has(t.id) || (!String(d?.content || '').trim() && !d?.image)) return
    pushComment(t, addComment(t, who, { ...d, meta: pick(a, CLIENT) }, base), 'new-comment')
  })
  s.on('send-comment', post(u))
  s.on('send-comment:bot', post(isMod(u) ? BOT : null))
  s.on('edit-comment', safe(async d => {
    const x = comment(t, d.id)
    if (!u || x.userId !== u.id || !String(d.content || '').trim()) return
    x.content = String(d.content)
    for (const so of await forum.in(room).fetchSockets()) so.emit('comment-edited', commentJSON(t, x, so.data.user))
  }))
  s.on('delete-comment', safe(id => deleteComment(t, id, u)))
  s.on('delete-thread', safe(() => deleteThread(t, u)))
})

const chat = io.of('/ws-chat-room')
const msgJSON = m => ({ id: m.id, senderId: m.from, content: m.content, timestamp: m.timestamp, deleted: m.deleted })
// The user's rooms, latest message first: the partner, the last message and how many of the partner's are unread.
on('GET', '/chat/rooms', c => {
  const u = auth(c); const last = new Map()
  for (const m of S.chats) if (m.from === u.id || m.to === u.id) last.set(m.room, m)
  return [...last.values()].sort((a, b) => b.id - a.id).map(m => {
    const o = author(m.from === u.id ? m.to : m.from)
    const unread = S.chats.filter(x => x.room === m.room && x.to === u.id && !x.received && !x.deleted).length
    return { id: m.room, userId: o.id, title: o.name, thumb: thumb(o), content: m.deleted ? '' : m.content, timestamp: m.timestamp, unreadMessages: unread }
  })
})
chat.on('connection', s => {
  const a = s.handshake.auth || {}
  const u = userOfToken(a.authorization); const other = S.users.get(a.receiverid)
  if (!u || !other || u === other) return s.disconnect(true)
  const room = [u.id, other.id].sort().join(':')
  const blocked = () => u.blocked.has(other.id) || other.blocked.has(u.id)
  s.join(room)
  setImmediate(() => {
    s.emit('chat:messages', S.chats.filter(m => m.room === room).reverse().map(msgJSON)); if (blocked()) s.emit('chat:user-blocked')
    for (const m of S.chats) if (m.room === room && m.to === u.id) m.received = true // the history is now shown
  })
  s.on('typing', () => s.to(room).emit('typing'))
  s.on('stop-typing', () => s.to(room).emit('stop-typing'))
  s.on('send-message', safe(d => {
    const content = String(d?.content || '').trim()
    if (blocked()) return s.emit('chat:user-blocked')
    if (!content) return
    const m = { id: String(next()), room, from: u.id, to: other.id, content, timestamp: Math.floor(Date.now() / 1000), deleted: false, received: false }
    S.chats.push(m)
    chat.to(room).emit('chat:message', msgJSON(m))
  }))
  s.on('message-received', id => { const m = S.chats.find(x => x.id === String(id) && x.to === u.id); if (m) m.received = true })
  s.on('delete-message', id => {
    const m = S.chats.find(x => x.id === String(id) && x.from === u.id && !x.deleted)
    if (m) { m.deleted = true; chat.to(room).emit('chat:delete-message', m.id) }
  })
  s.on('block-user', () => { u.blocked.add(other.id); chat.to(room).emit('chat:user-blocked') })
})

io.of('/ws-system-prefs') // the app only keeps this connection open; no events are sent on it

server.listen(+process.env.PORT || 0, process.env.HOST || '127.0.0.1', () => console.log('listening on ' + server.address().port))
